/*
 * Declares a single sink for log message strings; DebugLogger implements it.
 */
package renrevel.library.midiconnector;

public interface DebugLogger2 {
    void log(String message);
}
