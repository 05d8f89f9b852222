/*
 * Declares the common MIDI connector API and a factory that chooses its implementation. When the
 * device reports the system MIDI feature, create always returns the MidiConnector3 instance.
 * Otherwise it returns the process-wide MidiConnectorProxy, creating it on the first call and, on
 * later calls, reconciling its inner connectors with the requested legacy mode. Reconciliation
 * destroys the old inner connectors before building new ones, then copies the proxy's verbose
 * flag, logger and live listeners onto them, and records the new mode last.
 */
package renrevel.library.midiconnector

import android.content.Context
import android.content.pm.PackageManager

// MIDI 连接统一接口。
interface MidiConnector2 {
  val transport: ConnectionType
  fun setActive(value: Boolean)
  /** 释放底层通道资源 */
  fun destroy()
  // ---- MIDI 消息发送 ----
  fun sendMessage(messageType: MidiCommand, data1: Int, data2: Int)
  fun addListener(listener: MidiEventListener)
  fun setPort(tag: Int, index: Int)
  val output: MidiOutput?
  val portInfo: MidiDevice2?
  fun sendNoteEvent(noteType: Int, note: Int, velocity: Int)
  val isAvailable: Boolean
  /** 设置是否启用详细日志 */
  fun setVerbose(enabled: Boolean)
  fun sendControlChange(controlType: Int, number: Int, value: Int, extraFlag: Int)
  /** 设置自定义日志回调 */
  fun setLogger(callback: DebugLogger2)
  fun sendProgramChange(data1: Int, data2: Int, extra: Int)

  companion object factory {
    var version: Double = 1.0

    fun scale(): Double = version

    @JvmStatic fun getVelocityScale(): Double = version

    fun createWithLegacy(context: Context, legacyMode: Boolean): MidiConnector2 = create(context, legacyMode)

    // Shorthand that always requests legacy mode.
    fun create(context: Context): MidiConnector2 {
      return create(context, true)
    }

    /** 有系统 MIDI 则使用 MidiConnector3，否则按 [legacyMode] 配置并返回 MidiConnectorProxy 单例 */
    fun create(context: Context, legacyMode: Boolean): MidiConnector2 {
      // When system MIDI is present, legacyMode is ignored and the proxy is never created or
      // touched.
      if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_MIDI)) {
        return MidiConnector3.getInstance(context, true)
      }
      val proxy = MidiConnectorProxy.instance
      // The first call only stores a new proxy built from the application context; no
      // reconciliation runs.
      if (proxy == null) {
        MidiConnectorProxy.instance = MidiConnectorProxy(context.applicationContext, legacyMode)
      } else {
        val applicationContext = context.applicationContext
        proxy.logger?.log("MidiConnector >>> MidiConnectorProxy::setLegencyMode(${proxy.legacyMode} => $legacyMode)")
        val currentMode = proxy.legacyMode
        // Non-legacy mode is kept unchanged only while both inner connectors exist, whereas legacy
        // mode needs only connector2. For example, with the proxy in legacy mode, create(ctx,
        // false) falls through: both connectors are destroyed, then connector2 and connector are
        // rebuilt.
        if (legacyMode == currentMode && !legacyMode && proxy.connector2 != null && proxy.connector != null) {
          proxy.logger?.log("MidiConnector <<< MidiConnectorProxy::setLegencyMode($legacyMode)")
        } else if (legacyMode == currentMode && legacyMode && proxy.connector2 != null) {
          proxy.logger?.log("MidiConnector <<< MidiConnectorProxy::setLegencyMode($legacyMode)")
        } else {
          // 模式变化或实例缺失：销毁旧实例后按新模式重建
          val oldConnector2 = proxy.connector2
          // Each old instance is destroyed and cleared before any replacement is made, so its
          // channel resources are released first.
          if (oldConnector2 != null) {
            proxy.logger?.log(
              "MidiConnector >>> MidiConnectorProxy::setLegencyMode($legacyMode), destroy midiconnector2_instance$oldConnector2"
            )
            oldConnector2.destroy()
            proxy.logger?.log(
              "MidiConnector <<< MidiConnectorProxy::setLegencyMode($legacyMode), destroy midiconnector2_instance"
            )
            proxy.connector2 = null
          }
          val oldConnector = proxy.connector
          if (oldConnector != null) {
            proxy.logger?.log(
              "MidiConnector >>> MidiConnectorProxy::setLegencyMode($legacyMode), destroy midiconnector_instance$oldConnector"
            )
            oldConnector.destroy()
            proxy.logger?.log(
              "MidiConnector <<< MidiConnectorProxy::setLegencyMode($legacyMode), destroy midiconnector_instance"
            )
            proxy.connector = null
          }
          // Legacy mode leaves connector null; non-legacy mode creates both connector2 and
          // connector.
          if (legacyMode) {
            proxy.logger?.log(
              "MidiConnector >>> MidiConnectorProxy::setLegencyMode($legacyMode), create midiconnector2_instance"
            )
            proxy.connector2 = MidiConnector3.getInstance(applicationContext, legacyMode)
            proxy.logger?.log(
              "MidiConnector <<< MidiConnectorProxy::setLegencyMode($legacyMode), create midiconnector2_instance${proxy.connector2}"
            )
          } else {
            proxy.logger?.log(
              "MidiConnector >>> MidiConnectorProxy::setLegencyMode($legacyMode), create midiconnector2_instance"
            )
            proxy.connector2 = MidiConnector3.getInstance(applicationContext, legacyMode)
            proxy.logger?.log(
              "MidiConnector <<< MidiConnectorProxy::setLegencyMode($legacyMode), create midiconnector2_instance${proxy.connector2}"
            )
            proxy.logger?.log(
              "MidiConnector >>> MidiConnectorProxy::setLegencyMode($legacyMode), create midi_connector"
            )
            proxy.connector = MidiConnectorFacade.getInstance(applicationContext)
            proxy.logger?.log(
              "MidiConnector <<< MidiConnectorProxy::setLegencyMode($legacyMode), create midi_connector${proxy.connector}"
            )
          }
          // 将代理保存的日志、详细日志开关与监听器同步到新实例
          val connector2 = proxy.connector2
          // New instances start without the proxy's settings, so verbose, the logger (or its
          // absence) and the listeners are copied over; listener references that no longer resolve
          // are skipped.
          if (connector2 != null) {
            connector2.setVerbose(proxy.verbose)
            val logger = proxy.logger
            if (logger != null) {
              connector2.setLogger(logger)
            } else {
              connector2.clearLogger()
            }
            for (reference in proxy.listeners) {
              val listener = reference.get()
              if (listener != null) {
                connector2.addListener(listener)
              }
            }
          }
          val connector = proxy.connector
          if (connector != null) {
            connector.setVerbose(proxy.verbose)
            val logger = proxy.logger
            if (logger != null) {
              connector.setLogger(logger)
            } else {
              connector.clearLogger()
            }
            for (reference in proxy.listeners) {
              val listener = reference.get()
              if (listener != null) {
                connector.addListener(listener)
              }
            }
          }
          // Set after the rebuild so the next call compares against the mode that was actually
          // built.
          proxy.legacyMode = legacyMode
          proxy.logger?.log("MidiConnector <<< MidiConnectorProxy::setLegencyMode($legacyMode)")
        }
      }
      // Non-null here, because both branches above leave a proxy stored.
      return MidiConnectorProxy.instance!!
    }
  }
}
