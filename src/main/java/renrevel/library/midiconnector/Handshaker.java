/*
 * Tracks per-note lighting state for a keyboard reached through a RawTransport and emits fixed
 * byte messages that reset, clear or redraw its lights. Nothing is sent until start sets ready,
 * and every send goes through send. lightStatus and lightColor hold one entry per note
 * number 0 to 127 and are read by flushState, which writes one color byte per key into a fixed
 * message. resetState and turnOffKeyboard zero those arrays and send the reset that matches the
 * port name or mode.
 */
package renrevel.library.midiconnector;

public final class Handshaker {

    /**
     * Indexed by note number; a positive value lights the key in flushState.
     */
    public final int[] lightStatus = new int[128];
    /**
     * Only the parity matters to flushState: an even value gives color 1, an odd value gives
     * color 6.
     */
    public final int[] lightColor = new int[128];
    /**
     * Selects the reset sequence in resetState: 1, 2, 3 and 4 each have their own messages and any
     * other value uses the default one; start sets 3 for a port named "Serial MIDI",
     * otherwise 0.
     */
    public int mode = 0;
    public boolean enabled = true;
    public boolean awaitingReply;
    public boolean lightsOff;
    public boolean useLightMap;
    public boolean ready;
    /**
     * Octaves subtracted from the lit key ranges in flushState, each step moving them 12 notes
     * lower; resetOctave sets it back to 0.
     */
    public int octave;
    public boolean high;
    public boolean rangeEnabled;
    public final RawTransport port;
    public boolean extraFlag;
    public boolean disabled;

    public Handshaker(RawTransport rawTransport) {
        this.port = rawTransport;
    }

    /**
     * Must run before any message goes out, since send refuses while ready is false; when
     * disabled is set it changes nothing.
     */
    public final void start() {
        if (!this.disabled) {
            this.mode = "Serial MIDI".equals(this.port.name()) ? 3 : 0;
            this.ready = true;
        }
    }

    /**
     * Returns false without touching the port while ready is false; otherwise returns the
     * port's own result.
     */
    public final boolean send(byte[] data) {
        return this.ready && this.port.send(data);
    }

    /**
     * Keeps only the low 8 bits of each int, so 247 becomes the byte -9 and 256 would become 0.
     */
    public static byte[] buildMessage(int... values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            bytes[i] = (byte) values[i];
        }
        return bytes;
    }

    /**
     * Does nothing when enabled is false. With useLightMap on and at least one note lit, the
     * arrays are kept and the map is redrawn; otherwise both arrays are zeroed and one reset is
     * sent, chosen by port name first and then by mode.
     */
    public final void resetState() {
        if (this.enabled) {
            int[] states = this.lightStatus;
            int length = states.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    for (int i2 = 0; i2 < this.lightStatus.length; i2++) {
                        this.lightStatus[i2] = 0;
                        this.lightColor[i2] = 0;
                    }
                    // A port named "Serial MIDI" gets its own reset regardless of mode.
                    if ("Serial MIDI".equals(this.port.name())) {
                        send(buildMessage(240, 0, 127, 32, 127, 3, 247));
                        return;
                    }
                    int currentMode = this.mode;
                    if (currentMode == 1) {
                        send(buildMessage(240, 1, 16, 247));
                        return;
                    }
                    if (currentMode == 2) {
                        send(buildMessage(240, 77, 79, 79, 69, 0, 15, 247));
                        send(buildMessage(240, 77, 79, 79, 69, 0, 31, 247));
                        return;
                    }
                    if (currentMode == 3) {
                        // Mode 3 sends one message per note number, 128 in all, each carrying that
                        // note's index.
                        for (int note = 0; note < this.lightStatus.length; note++) {
                            send(buildMessage(240, 77, 76, 78, 69, note, 0, 247));
                            this.lightColor[note] = 0;
                        }
                        return;
                    } else if (currentMode != 4) {
                        send(buildMessage(176, 120, 0, 177, 120, 0));
                        return;
                    } else {
                        send(buildMessage(240, 3, 31, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 1, 2, 3, 4, 5, 247));
                        send(buildMessage(240, 4, 31, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 247));
                        // Mode 4 also marks the lights as on and sets awaitingReply.
                        this.lightsOff = false;
                        this.awaitingReply = true;
                        return;
                    }
                } else if (states[i] != 0 && this.useLightMap) {
                    break;
                } else {
                    i++;
                }
            }
            if (this.useLightMap) {
                flushState();
            }
        }
    }

    /**
     * The last data value sent, 60 on a wide keyboard or 48 otherwise, equals the base note
     * flushState uses at shift 0; wide keyboards also get the copies whose second byte is 4.
     */
    public final void resetOctave() {
        this.octave = 0;
        send(buildMessage(240, 3, 28, 1, 0, 247));
        if (this.high) {
            send(buildMessage(240, 4, 28, 1, 0, 247));
            send(buildMessage(240, 3, 29, 1, 60, 247));
            send(buildMessage(240, 4, 29, 1, 60, 247));
            return;
        }
        send(buildMessage(240, 3, 29, 1, 48, 247));
    }

    /**
     * Does nothing when both enabled and useLightMap are false; without the light map it falls
     * back to resetState.
     */
    public final void turnOffKeyboard() {
        if (this.enabled || this.useLightMap) {
            if (!this.useLightMap) {
                resetState();
                return;
            }
            int[] states = this.lightStatus;
            int length = states.length;
            int i = 0;
            // If any note is lit, the clear messages are sent and lightStatus zeroed; if none is
            // lit, they are sent only while lightsOff is still false, so repeated calls on a dark
            // keyboard send nothing. lightColor is left untouched on both paths.
            while (i < length) {
                if (states[i] == 0) {
                    i++;
                } else {
                    send(buildMessage(240, 3, 26, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 247));
                    send(buildMessage(240, 4, 26, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 247));
                    for (int i2 = 0; i2 < this.lightStatus.length; i2++) {
                        this.lightStatus[i2] = 0;
                    }
                    this.lightsOff = true;
                    return;
                }
            }
            if (this.lightsOff) {
                return;
            }
            send(buildMessage(240, 3, 26, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 247));
            send(buildMessage(240, 4, 26, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 247));
            for (int i2 = 0; i2 < this.lightStatus.length; i2++) {
                this.lightStatus[i2] = 0;
            }
            this.lightsOff = true;
        }
    }

    /**
     * Example: a narrow keyboard at shift 0 covers keys 48 to 76 (29 keys) and a wide one 60 to
     * 88; shift 1 lowers either range by 12, so the narrow range becomes 36 to 64.
     */
    public final void flushState() {
        int baseNote;
        if (this.useLightMap) {
            int lowLastBase = 59;
            if (this.high) {
                baseNote = 60;
            } else {
                baseNote = 48;
            }
            int shift = this.octave;
            int firstKey = baseNote - (shift * 12);
            int lastBase = 88;
            if (!this.high) {
                lastBase = 76;
            }
            int lastKey = lastBase - (shift * 12);
            int lowFirstBase = 36;
            if (!this.high) {
                lowFirstBase = 24;
            }
            int lowFirstKey = lowFirstBase - (shift * 12);
            if (!this.high) {
                lowLastBase = 47;
            }
            int lowLastKey = lowLastBase - (shift * 12);
            if (!this.high && !this.rangeEnabled) {
                lowFirstKey = -1;
                lowLastKey = -1;
            }
            byte[] bytes = buildMessage(240, 3, 32, 29, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, 9, 9, 10, 10, 11, 11, 12, 12, 1, 13, 2, 14, 3, 15, 4, 16, 5, 17, 6, 18, 7, 19, 8, 20, 9, 21, 10, 22, 11, 23, 12, 24, 1, 25, 2, 26, 3, 27, 4, 28, 5, 247);
            // Each key's color overwrites index (key - firstKey) * 2 + 5, so key 50 with firstKey
            // 48 lands at index 9; unlit keys get 0. A lit key with velocity 3 gives 3 % 2 * 5 + 1
            // = 6, with velocity 4 gives 1.
            for (int key = firstKey; key <= lastKey; key++) {
                int color = 0;
                if (this.lightStatus[key] > 0) {
                    color = (this.lightColor[key] % 2 * 5) + 1;
                }
                bytes[((key - firstKey) * 2) + 5] = (byte) color;
            }
            send(bytes);
            // The low range, 36 to 59 at shift 0, is sent only on wide keyboards and only when it
            // stays inside the note arrays.
            if (this.high && lowFirstKey >= 0 && lowLastKey < this.lightStatus.length) {
                byte[] lowBytes = buildMessage(240, 4, 32, 24, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, 9, 9, 10, 10, 11, 11, 12, 12, 1, 13, 2, 14, 3, 15, 4, 16, 5, 17, 6, 18, 7, 19, 8, 20, 9, 21, 10, 22, 11, 23, 12, 247);
                for (int key = lowFirstKey; key <= lowLastKey; key++) {
                    lowBytes[((key - lowFirstKey) * 2) + 5] = (byte) (this.lightStatus[key] > 0 ? (this.lightColor[key] % 2 * 5) + 1 : 0);
                }
                send(lowBytes);
            }
        }
    }

    /**
     * Sends the same palette payload with second byte 3 and then with 4, the two values this class
     * uses for the main and low key ranges.
     */
    public final void resetPalette() {
        send(buildMessage(240, 3, 30, 13, 0, 0, 0, 0, 38, 0, 0, 38, 1, 0, 38, 6, 0, 38, 14, 0, 38, 25, 0, 23, 38, 2, 4, 38, 9, 5, 38, 28, 2, 14, 38, 0, 0, 37, 8, 5, 30, 22, 0, 38, 247));
        resetPaletteSecondary();
    }

    public final void resetPaletteSecondary() {
        send(buildMessage(240, 4, 30, 13, 0, 0, 0, 0, 38, 0, 0, 38, 1, 0, 38, 6, 0, 38, 14, 0, 38, 25, 0, 23, 38, 2, 4, 38, 9, 5, 38, 28, 2, 14, 38, 0, 0, 37, 8, 5, 30, 22, 0, 38, 247));
    }

    // State the device bundle (MidiConnector4) and MidiConnector keep on the raw transport path.
    public boolean paused;
    public boolean resetPending;
    public boolean flushPending;
    public boolean offPending;
    public boolean handshaken;
    public boolean handshakeReceived;
    public int lightType;
    public boolean lightEnabled = true;
    public boolean handshakeTransport;

    public final void initLights() {
        resetState();
    }

    /** No handshake reply: the transport is taken as it is, able to send. */
    public final void applyDefaultHandshake() {
        start();
        handshaken = ready;
        handshakeTransport = true;
    }

    public final void sendMessage(byte[] message) {
        send(message);
    }
}
