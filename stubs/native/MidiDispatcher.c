/*
 * Stand-in for the native library "MidiDispatcher" (MidiConnectorSingleton.INativeMidi and
 * JnaSerialNativeAccess.SerialNative). It keeps a handle with the three callbacks the Kotlin side
 * registers and turns each outgoing command into the plain MIDI bytes it stands for, handed back
 * through the message callback (deviceId NULL = the connected device). No handshake logic, no
 * per-keyboard light formats, no serial port.
 */
#include <stdlib.h>
#include <string.h>

typedef void (*msg_cb)(void *d, const char *id, const unsigned char *data, int size);
typedef void (*packet_cb)(void *d, const char *id, int code, const unsigned char *data, int size);
typedef void (*sysex_cb)(void *d, const char *id, int port, const unsigned char *data, int size);

typedef struct {
    msg_cb message;
    packet_cb packet;
    sysex_cb sysex;
    int connected;
    int lights;
} dispatcher;

void *nativeMidiDispatcherCreate(void) { return calloc(1, sizeof(dispatcher)); }
void nativeMidiDispatcherDestroy(dispatcher *d) { free(d); }
void nativeMidiDispatcherSetConnected(dispatcher *d, int type) { if (d) d->connected = type; }
void nativeMidiDispatcherSetMidiMessageCallback(dispatcher *d, msg_cb cb) { if (d) d->message = cb; }
void nativeMidiDispatcherSetMidiPacketCallback(dispatcher *d, packet_cb cb) { if (d) d->packet = cb; }
void nativeMidiDispatcherSetMidiSystemExclusiveCallback(dispatcher *d, sysex_cb cb) { if (d) d->sysex = cb; }
void nativeMidiDispatcherEnableLights(dispatcher *d, int enabled) { if (d) d->lights = enabled; }
void nativeMidiDispatcherHandshake(dispatcher *d, const char *id) { (void)d; (void)id; }
void nativeMidiDispatcherResetLights(dispatcher *d, const char *id) { (void)d; (void)id; }

static void out(dispatcher *d, const unsigned char *b, int n) {
    if (d && d->connected && d->message) d->message(d, NULL, b, n);
}

void nativeMidiDispatcherControlChange(dispatcher *d, char ch, char control, char value) {
    unsigned char b[3] = { (unsigned char)(0xB0 | (ch & 0xF)), (unsigned char)control, (unsigned char)value };
    out(d, b, 3);
}

void nativeMidiDispatcherProgramChange(dispatcher *d, char ch, char program) {
    unsigned char b[2] = { (unsigned char)(0xC0 | (ch & 0xF)), (unsigned char)program };
    out(d, b, 2);
}

/* a key light (MidiConnector2.sendNoteEvent(status, note, light)): note on with the light
 * colour as velocity while status is set, note off otherwise */
void nativeMidiDispatcherControlLight(dispatcher *d, char status, char note, char light) {
    if (!d || !d->lights) return;
    unsigned char b[3] = { (unsigned char)(status ? 0x90 : 0x80), (unsigned char)note, (unsigned char)(status ? light : 0) };
    out(d, b, 3);
}

/* a note played on the piano's sound */
void nativeMidiDispatcherSendNote(dispatcher *d, char ch, char note, char velocity, char flag) {
    (void)flag;
    unsigned char b[3] = { (unsigned char)((velocity ? 0x90 : 0x80) | (ch & 0xF)), (unsigned char)note, (unsigned char)velocity };
    out(d, b, 3);
}

void nativeMidiDispatcherSendData(dispatcher *d, const unsigned char *data, int light) {
    (void)d; (void)data; (void)light; /* the length is not passed: nothing can be sent */
}

void nativeSerialClose(int handle) { (void)handle; }
