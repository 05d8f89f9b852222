/*
 * Receives the player library's debugger reports (QuameDex.setErrorListener): errors, and status
 * lines that listeners may skip.
 */
package renrevel.library.quamedex;

public interface ErrorListener {
    void onError(String clazz, String method, int line, int code, String desc);

    default void onStatus(String clazz, String method, int line, int code, String desc) {
    }
}
