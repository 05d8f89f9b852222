/*
 * Told when the loop A-B selection on the sheet view changes (QuameDexView.setLoopCallback).
 */
package renrevel.library.quamedex;

public interface PlayStateListener {
    void onPlayStateChanged(LoopState state);
}
