/*
 * Stand-in for the native library "midi" (renrevel.library.midi.Midi.INativeMidi). It keeps the
 * connector handle: the callbacks the Kotlin side registers, the connection type and name, whether
 * notes may be sent, and the keys held down as the piano reported them (ReceiveNote). The only
 * thing it sends back is a key light for each key pressed and cleared on release (Light callback),
 * so the app's light path runs; no playback. Each key goes on to the AI judge attached to the
 * connector (nativeAiAttachMidi, through the head of standin.h), which does the scoring.
 */
#include <stdlib.h>
#include <string.h>
#include "standin.h"

typedef void (*note_cb)(void *p, int ch, int note, int vel, int ms);
typedef void (*three_cb)(void *p, int a, int b, int c);
typedef void (*two_cb)(void *p, int a, int b);
typedef void (*zero_cb)(void *p);

typedef struct {
    piano_head head; /* first: the judge attached to this piano (standin.h) */
    note_cb note;
    three_cb light, control, command;
    two_cb program;
    zero_cb reset;
    int type;
    int canSend;
    char name[128];
    unsigned char down[128];
    int lastNote, lastVelocity, notes;
} connector;

void *nativeMidiConnectorCreate(void) { return calloc(1, sizeof(connector)); }
void nativeMidiConnectorDestroy(connector *c) { free(c); }
int nativeMidiConnectorIsConnected(connector *c) { return c && c->type != 0; }
void nativeMidiConnectorSetCanSendNote(connector *c, int can) { if (c) c->canSend = can; }

void nativeMidiConnectorSetConnected(connector *c, int type, const char *id) {
    if (!c) return;
    c->type = type;
    strncpy(c->name, id ? id : "", sizeof(c->name) - 1);
}

void nativeMidiConnectorReceiveNote(connector *c, int status, int note, int velocity) {
    if (!c || note < 0 || note > 127) return;
    c->down[note] = status ? 1 : 0;
    c->lastNote = note;
    c->lastVelocity = velocity;
    c->notes++;
    /* Light callback args as the bridge reads them: (status, note, light) */
    if (c->light) c->light(c, status ? 1 : 0, note, status ? 1 : 0);
    if (c->head.key) c->head.key(c->head.judge, status ? 1 : 0, note);
}

void nativeMidiConnectorSetNoteCallback(connector *c, note_cb cb) { if (c) c->note = cb; }
void nativeMidiConnectorSetLightCallback(connector *c, three_cb cb) { if (c) c->light = cb; }
void nativeMidiConnectorSetControlChangeCallback(connector *c, three_cb cb) { if (c) c->control = cb; }
void nativeMidiConnectorSetProgramChangeCallback(connector *c, two_cb cb) { if (c) c->program = cb; }
void nativeMidiConnectorSetResetLightsCallback(connector *c, zero_cb cb) { if (c) c->reset = cb; }
void nativeMidiConnectorSetSendCommandCallback(connector *c, three_cb cb) { if (c) c->command = cb; }
