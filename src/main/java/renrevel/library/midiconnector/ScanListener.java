/*
 * Receives whether scanning is active when the scan state changes.
 */
package renrevel.library.midiconnector;

public interface ScanListener {
    void onScanChanged(boolean scanActive);
}
