/*
 * Implements the public SDK interface on top of a host client. init records the given secret id
 * and guid in a shared cache keyed by the host's own secret id. On the first call only, it also
 * stores the caller's callback in the singleton transmitter, registers that transmitter, starts
 * the host and attaches a forwarder so host events reach the callback. The settings and logging
 * calls act on shared state: a per-secret-id settings registry and static log switches.
 */
package app.transmit;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import api.ReplyCallback;
import api.SdkInterface;
import cache.CacheMap;
import host.SdkHost;
import host.SdkHostApi;
import id.SettingsData;
import loader.Bootstrap;
import logging.LogHelper;
import logging.QmLogger;
import registry.TransmitterRegistry;
import sdk.SdkMark;
import settings.SettingsEditor;
import store.SettingsRegistry;

/**
 * SDK 介面的實現
 */
@SdkMark(code = 532)
public final class SdkEntry implements SdkInterface {

  public final SdkHostApi client;
  public final String channel;

  static {
    Bootstrap.init();
  }

  public SdkEntry(SdkHostApi client, String channel) {
    this.client = client;
    this.channel = channel;
  }

  @Override
  public void init(Context context, String secretId, String guid, ReplyCallback callback) {

    // A null callback ends init early, so neither the cache write nor the one-time setup runs.
    if(callback == null){
      Log.e("qm_tag","error:ostar interface implementation is null");
      return;
    }
    SdkHost outer = (SdkHost) client;
    // 写入前置缓存（長度不是 36 的 guid 按空值寫入）
    boolean cacheIsSuccessful;
    // An entry is written when at least one of the two values is non-empty. A null secretId is
    // stored as an empty string, and a guid whose length is not 36, such as 35 characters, is also
    // stored empty.
    if (TextUtils.isEmpty(secretId) && TextUtils.isEmpty(guid)) {
      cacheIsSuccessful = false;
    } else {
      String cachedSecretId = secretId == null ? "" : secretId;
      String cachedGuid = guid == null || guid.length() != 36 ? "" : guid;
      // The key comes from the host client, not from the secretId argument, so repeated calls
      // overwrite the same entry.
      String cacheKey = outer.secretId;
      String cacheValue = "{\"1\":\"" + cachedSecretId + "\", \"2\":\"" + cachedGuid + "\"}";
      CacheMap.entries.put(cacheKey, cacheValue);
      cacheIsSuccessful = true;
    }
    if(cacheIsSuccessful){
      Log.i("qm_tag","old cache update success.");
    }

    // 只在第一次調用時註冊轉發器並啟動 SDK
    OuterTransmitter transmitter = OuterTransmitter.InstanceHolder.instance;
    // Later calls skip this block, so a different callback passed to a second init is never
    // stored.
    if (transmitter.initialized.compareAndSet(false, true)) {
      transmitter.callback = callback;
      // An existing registry listener is left in place and only logged.
      if (TransmitterRegistry.listener != null) {
        QmLogger.logInfo("OuterTransmitter", "invalid duplicate setting");
      } else {
        TransmitterRegistry.listener = transmitter;
      }
      outer.init(context);
      outer.setEventListener(new CallbackForwarder(transmitter));
    }

  }

  @Override
  public SettingsEditor getSettings() {
    // Settings are looked up by the host's secret id, and the returned editor writes directly into
    // that registry entry's SettingsData.
    String secretId = ((SdkHost) client).secretId;
    SettingsData data = SettingsRegistry.get(secretId).settings;
    return new FlagEditor(data);
  }

  @Override
  public SdkInterface setLogEnabled(boolean state) {
    // Holding the client lock around both updates keeps calls made through the same client from
    // interleaving their two flag writes, which always receive the same value.
    synchronized ((SdkHost) client) {
      synchronized (LogHelper.class) {
        Log.i("Q_LOG", "logAble: " + state);
        LogHelper.enabled = state;
      }
      synchronized (LogHelper.class) {
        LogHelper.includeCaller = state;
      }
    }
    return this;
  }

  @Override
  public String getSdkVersion() {
    return "5.1.2.25";
  }

}
