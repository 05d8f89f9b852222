/*
 * A single shared holder for the external ReplyCallback, plus a flag recording whether SDK setup
 * has already run. SdkEntry.init fills both, and CallbackForwarder reads the callback.
 */
package app.transmit;

import api.ReplyCallback;
import java.util.concurrent.atomic.AtomicBoolean;
import loader.Bootstrap;
import registry.TransmitterRegistry;
import sdk.SdkMark;

@SdkMark(code = 532)
public class OuterTransmitter implements TransmitterRegistry.TransmitterListener {

  public ReplyCallback callback; // 來自外部應用的回調物件

  public AtomicBoolean initialized = new AtomicBoolean(false);

  static {
    Bootstrap.init();
  }

  @SdkMark(code = 532)
  public static final class InstanceHolder {

    /**
     * The nested holder class is loaded only on first access, so the instance is created lazily
     * and once, after Bootstrap.init.
     */
    public static final OuterTransmitter instance; // 靜態持有者實現單例

    static {
      Bootstrap.init();
      instance = new OuterTransmitter();
    }
  }
}
