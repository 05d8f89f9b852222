/*
 * A callback that reports progress, duration and a PlayerState.
 */
package renrevel.library.quamedex;

public interface Mp3ProgressListener {
    void onMp3Progress(int mp3Time, int mp3Duration, int mode);
}
