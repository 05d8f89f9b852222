/*
 * An immutable value record for one MIDI note that compares and hashes by all nine fields, so two
 * notes are equal only when every field matches.
 */
package renrevel.library.quamedex;

public final class MidiNote {
    public final int channel;
    public final int duration;
    public final int index;
    public final int measure;
    public final int note;
    public final int time;
    public final int tick;
    public final int track;
    public final int velocity;

    /**
     * Parameters come in a different order from the field declarations (velocity third, tick
     * before time), so callers must follow this signature and not the field list.
     */
    public MidiNote(int index, int note, int velocity, int measure, int track, int channel, int tick, int time, int duration) {
        this.index = index;
        this.note = note;
        this.velocity = velocity;
        this.measure = measure;
        this.track = track;
        this.channel = channel;
        this.tick = tick;
        this.time = time;
        this.duration = duration;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MidiNote)) {
            return false;
        }
        MidiNote noteInfo = (MidiNote) obj;
        // Field checks run in constructor order and stop at the first difference, so equal notes
        // pay for all nine comparisons.
        if (this.index != noteInfo.index) {
            return false;
        }
        if (this.note != noteInfo.note) {
            return false;
        }
        if (this.velocity != noteInfo.velocity) {
            return false;
        }
        if (this.measure != noteInfo.measure) {
            return false;
        }
        if (this.track != noteInfo.track) {
            return false;
        }
        if (this.channel != noteInfo.channel) {
            return false;
        }
        if (this.tick != noteInfo.tick) {
            return false;
        }
        if (this.time != noteInfo.time) {
            return false;
        }
        return this.duration == noteInfo.duration;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so each step is hash times 31 plus the next
        // field; for example index 1 and note 60 give 1*31+60 = 91 before velocity is added, and
        // large values wrap silently on overflow.
        return (((((((((((((((Integer.hashCode(this.index) * 31) + Integer.hashCode(this.note)) * 31) + Integer.hashCode(this.velocity)) * 31) + Integer.hashCode(this.measure)) * 31) + Integer.hashCode(this.track)) * 31) + Integer.hashCode(this.channel)) * 31) + Integer.hashCode(this.tick)) * 31) + Integer.hashCode(this.time)) * 31) + Integer.hashCode(this.duration);
    }

    @Override
    public String toString() {
        // The printed label reads NoteInfo, not MidiNote, so log searches must use that prefix.
        return "NoteInfo(index=" + this.index + ", note=" + this.note + ", velocity=" + this.velocity + ", measure=" + this.measure + ", track=" + this.track + ", channel=" + this.channel + ", tick=" + this.tick + ", time=" + this.time + ", duration=" + this.duration + ")";
    }
}
