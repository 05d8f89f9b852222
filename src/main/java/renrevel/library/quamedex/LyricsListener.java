/*
 * A callback for lyric progress, with one method per slice and one per sentence.
 */
package renrevel.library.quamedex;

public interface LyricsListener {
    void onLyricsSlice(int sentence, int slice, int total, int sliceWidth, int filledWidth);

    void onLyricsSentence(int index);
}
