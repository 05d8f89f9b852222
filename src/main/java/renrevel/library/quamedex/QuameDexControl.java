/*
 * Declares the playback controls of a sheet player: transport, track choice, note results given as
 * a JSON string, and loop settings.
 */
package renrevel.library.quamedex;

public interface QuameDexControl {
    void play();

    void pause();

    void stop();

    void reset();

    void setUserSeekDisabled(boolean disabled);

    void setNoteResults(String jsonResult);

    boolean isPlaying();

    void setEnabledTrack(int track);

    /**
     * Takes the loop range as bar and tick pairs, while setLoop below takes two plain ints and a
     * count of loops already played.
     */
    void setLoopRange(int startBar, int startTick, int endBar, int endTick);

    void setLoop(int loopStar, int loopEnd, int playedLoops);

    void setLoopABTipsEnabled(boolean enabled);

    boolean getLoopABDragEnabledWhileStopped();

    void setLoopABDragEnabledWhileStopped(boolean enabled);

    void clearSheetState();

    void refreshCursor();

    void refreshLoop();
}
