/*
 * The app's callback for the identifier SDK's replies (a code and a message).
 */
package api;

public interface ReplyCallback {
    void onReply(int code, String message);
}
