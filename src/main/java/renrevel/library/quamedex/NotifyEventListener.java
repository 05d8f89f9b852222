/*
 * A callback for events, in one method as an int code and in the other as a NotifyEventKind.
 */
package renrevel.library.quamedex;

public interface NotifyEventListener {

    void onNotifyEvent(int eventId);
}
