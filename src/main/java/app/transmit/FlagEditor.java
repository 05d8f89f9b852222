/*
 * A settings editor that writes two boolean flags straight onto a SettingsData object and returns
 * itself so calls can be chained.
 */
package app.transmit;

import id.SettingsData;
import id.SettingsStore;
import loader.Bootstrap;
import sdk.SdkMark;
import settings.SettingsEditor;

@SdkMark(code = 532)
public final class FlagEditor implements SettingsEditor {

  public final SettingsStore settings;

  static {
    Bootstrap.init();
  }

  public FlagEditor(SettingsStore settings) {
    this.settings = settings;
  }

  /**
   * The cast requires the store to be a SettingsData. Any other SettingsStore fails with
   * ClassCastException on the first setter call.
   */
  @Override
  public SettingsEditor setFlagA(boolean flag) {
    ((SettingsData) this.settings).flagA = flag;
    return this;
  }

  @Override
  public SettingsEditor setFlagB(boolean flag) {
    ((SettingsData) this.settings).flagB = flag;
    return this;
  }
}
