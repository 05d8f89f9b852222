/*
 * A plain mutable copy of a lyric position, filled one field at a time by
 * LyricsStateInner.toLyricsState and printed as comma-separated name and value pairs.
 */
package renrevel.library.quamedex;

public final class LyricsState {
    /**
     * Fields are public as well as settable, so code can change them without the setters, and no
     * field is checked.
     */
    public int duration;
    public double progress;
    public int sentenceIndex;
    public int sliceIndex;
    public int start;
    public int len;

    public final void setDuration(int duration) {
        this.duration = duration;
    }

    public final void setLen(int len) {
        this.len = len;
    }

    public final void setProgress(double progress) {
        this.progress = progress;
    }

    public final void setSentenceIndex(int sentenceIndex) {
        this.sentenceIndex = sentenceIndex;
    }

    public final void setSliceIndex(int sliceIndex) {
        this.sliceIndex = sliceIndex;
    }

    public final void setStart(int start) {
        this.start = start;
    }

    @Override
    public String toString() {
        // The output has no spaces or braces, for example
        // sentenceIndex:2,sliceIndex:0,start:0,len:3,duration:500,progress:0.5, with progress
        // printed as a Java double.
        return "sentenceIndex:"+ sentenceIndex +
                ",sliceIndex:"+ sliceIndex +
                ",start:"+ start +
                ",len:"+ len +
                ",duration:"+ duration +
                ",progress:"+ progress;
    }
}
