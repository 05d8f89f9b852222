/*
 * A callback that passes one harmony label together with its layout flags, offsets and timing
 * values in a single call.
 */
package renrevel.library.quamedex;

public interface Harmony {
    void onDcgFinger(boolean visible, int staff, int measure, boolean hasChord, boolean star, boolean usesSuffix, boolean strikethrough, boolean isChordAlt, boolean flippedY, boolean isLong, int xOffset, int baseline, int durationMs, int delay, int heightPx, String label);
}
