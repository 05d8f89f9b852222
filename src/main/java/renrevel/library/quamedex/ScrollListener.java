/*
 * A callback for scrolling, with separate methods for a target position, a ratio, the current
 * offset, the viewport size and the scroll limits with flags.
 */
package renrevel.library.quamedex;

public interface ScrollListener {
    void onScrollTo(int x, int y, int duration);

    void onScrollRatio(int width, int height, double ratio);

    void onScroll(int x, int y, int width, int height, int playbackX);

    void onViewport(int x, int y, int width, int height, int contentWidth, int contentHeight);

    void onScrollState(int x, int y, int width, int height, int leftLimit, int rightLimit, int topLimit, int bottomLimit, int flags);
}
