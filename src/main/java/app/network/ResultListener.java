/*
 * Callback that receives a result code and a message from a request.
 */
package app.network;

public interface ResultListener {

    public void onResult(Integer code, String msg);

}
