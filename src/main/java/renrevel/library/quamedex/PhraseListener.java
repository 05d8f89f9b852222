/*
 * A callback that reports staff, measure, beat, track, cursor and tick with two keys.
 */
package renrevel.library.quamedex;

public interface PhraseListener {
    void onPhrase(int staff, int measure, int beat, int track, int cursor, int tick, String cursorKey, String measureKey);
}
