/*
 * Scrolling events of the player: cursor moves, page scrolls, scroll targets and per-measure scrolls.
 */
package renrevel.library.quamedex;

public interface ScrollListener {
    void onCursor(int tick, int measure, double minute);

    void onScroll(int tick, int pageIndex, int noteIndex);

    void onScrollTo(int current, int duration, int measure, int h, int alter, int scrollView);

    void onScrollFromTo(int page, int fromX, int fromY, int fromNoteY, int toX, int toY, int toNoteY, int monoR, int monoG);

    void onScrollByMeasure(int currentMeasure, int duration, int measure, int h, int scrollView);
}
