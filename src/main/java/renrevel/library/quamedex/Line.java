/*
 * A callback that reports a current count, a total and a PlayerState.
 */
package renrevel.library.quamedex;

public interface Line {
    void onLyricProgress(int sentence, int slice, int process);
}
