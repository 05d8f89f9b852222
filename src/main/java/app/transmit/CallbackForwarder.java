/*
 * Bridges host SDK events to the stored ReplyCallback by passing each event's first and second
 * values straight to onReply on the transmitter's callback.
 */
package app.transmit;

import host.EventListener;
import host.SdkEvent;
import loader.Bootstrap;
import sdk.SdkMark;

@SdkMark(code = 532)
public class CallbackForwarder implements EventListener {

  public final OuterTransmitter transmitter;

  static {
    Bootstrap.init();
  }

  public CallbackForwarder(OuterTransmitter transmitter) {
    this.transmitter = transmitter;
  }

  @Override
  public void dispatch(SdkEvent event) {
    // The callback field is read at dispatch time, so it reflects whatever SdkEntry.init stored.
    transmitter.callback.onReply(event.getFirst(), event.getSecond()); // 轉發 SDK 事件，給 ReplyCallback
  }
}
