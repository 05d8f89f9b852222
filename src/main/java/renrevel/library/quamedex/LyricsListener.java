/*
 * A callback for lyric progress, with one method per slice and one per sentence.
 */
package renrevel.library.quamedex;

public interface LyricsListener {
    void onSlice(int sentenceIndex, int sliceIndex, int start, int len, int duration);

    void onSentence(int sentenceIndex);
}
