/*
 * Receives an IdProvider's answer: whether it worked, a message, the identifier and whether
 * tracking is limited.
 */
package provider;

public interface IdCallback {
    void onResult(boolean success, String message, String id, boolean limited);
}
