/*
 * A callback that reports progress, duration and a PlayerState.
 */
package renrevel.library.quamedex;

public interface Mp3ProgressListener {
    void onProgress(int progress, int duration, PlayerState playerState);
}
