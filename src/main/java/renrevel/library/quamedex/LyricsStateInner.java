/*
 * Mirrors a native lyrics-state record for JNA, then copies its six values into a plain
 * LyricsState object that Java code can keep after the native memory is gone.
 */
package renrevel.library.quamedex;

import com.sun.jna.Structure;

/**
 * JNA lays the fields out in this order, so it must match the native record exactly; a reordered
 * or missing name shifts every later value.
 */
@Structure.FieldOrder(value = {"sentenceIndex", "sliceIndex", "start", "len", "duration", "progress"})
public final class LyricsStateInner extends Structure {
    public int sentenceIndex, sliceIndex, start, len, duration;
    public double progress;

    public final LyricsState toLyricsState() {
        LyricsState state = new LyricsState();
        state.setSentenceIndex(sentenceIndex);
        state.setSliceIndex(sliceIndex);
        state.setStart(start);
        state.setLen(len);
        state.setDuration(duration);
        state.setProgress(progress);
        return state;
    }
}
