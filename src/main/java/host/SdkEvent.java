/*
 * An event of the identifier SDK's host: a code and a message, handed on to the app's
 * ReplyCallback by CallbackForwarder.
 */
package host;

public final class SdkEvent {
    private final int first;
    private final String second;

    public SdkEvent(int first, String second) {
        this.first = first;
        this.second = second;
    }

    public int getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
