/*
 * Told when the sheet view has finished rendering a loaded score (QuameDexView.setLoadCallback).
 */
package renrevel.library.quamedex;

public interface RenderListener {
    void onRenderFinish();
}
