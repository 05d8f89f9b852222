/*
 * An empty LogCallback implementation whose only behaviour is running Bootstrap.init when the
 * class loads.
 */
package app.transmit;

import loader.Bootstrap;
import logging.LogCallback;
import sdk.SdkMark;

/**
 * 空實現
 */

@SdkMark(code = 532)
public final class SdkStub implements LogCallback {

  static {
    Bootstrap.init();
  }

  public SdkStub() {
  }
}
