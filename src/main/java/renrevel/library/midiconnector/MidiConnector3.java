/*
 * Wraps a lazily created MidiConnector behind Callback2 and forwards every call to it, doing
 * nothing or returning a neutral value while the connector is null. Listeners, the logger and the
 * verbose flag are also kept here. When getInstance finds the connector destroyed, it builds a new
 * one and replays that state into it.
 */
package renrevel.library.midiconnector;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MidiConnector3 implements MidiConnector2 {

    public DebugLogger2 logger;
    public boolean scanEnabled;
    /**
     * Holds WeakReference wrappers around MidiEventListener objects, so a registration alone does
     * not keep a listener alive. Cleared references are skipped when the listeners are replayed.
     */
    public final List listeners;
    public MidiConnector connector = null;
    /**
     * Single shared wrapper. After creating it, getInstance only ever rebuilds its connector.
     */
    public static MidiConnector3 instance = null;

    /**
     * The first call creates the wrapper with the application context. Later calls act only after
     * destroy has nulled the connector, and they ignore saveSettings while a connector exists.
     */
    public static MidiConnector3 getInstance(Context context, Boolean saveSettings) {
        if (instance == null) {
            instance = new MidiConnector3(context.getApplicationContext(), saveSettings);
        }
        else if (instance.connector == null) {
            instance.connector = MidiConnector.getInstance(context, saveSettings);
            instance.connector.setVerbose(instance.scanEnabled);
            if (instance.logger != null)
                instance.connector.sysexListener = instance.logger;
            else
                instance.connector.sysexListener = null;
            // Re-registers only listeners whose referent is still reachable; the list itself is
            // not pruned.
            Iterator li = instance.listeners.iterator();
            while (li.hasNext()) {
                WeakReference ref = (WeakReference) li.next();
                if (ref.get() != null) {
                    MidiEventListener l =  (MidiEventListener) ref.get();
                    instance.connector.addListener(l);
                }
            }
        }
        return instance;
    }

    public MidiConnector3(Context context, Boolean saveSettings) {
        this.listeners = java.util.Collections.synchronizedList(new ArrayList());
        this.scanEnabled = true;
        this.logger = null;
        this.connector = MidiConnector.getInstance(context, saveSettings);
    }

    @Override
    public ConnectionType getTransport() {
        if (this.connector != null)
            return this.connector.getTransport();
        return ConnectionType.None;
    }

    /**
     * Matches the weak entry by identity rather than equals. The break stops iterating right after
     * the removal, so the iterator is not advanced over the changed list.
     */
    public void removeListener(MidiEventListener listener) {
        if (this.connector != null)
            this.connector.removeListener(listener);

        Iterator li = listeners.iterator();
        while (li.hasNext()) {
            WeakReference ref = (WeakReference) li.next();
            if (ref.get() == listener) {
                listeners.remove(ref);
                break;
            }
        }
    }

    @Override
    public void setActive(boolean active) {
        if (this.connector != null)
            this.connector.setActive(active);
    }

    @Override
    public void destroy() {
        if (this.connector != null) {
            this.connector.destroy();
            // The static MidiConnector.instance is cleared too, so the next getInstance call here
            // asks MidiConnector.getInstance for a new object.
            MidiConnector.instance = null;
        }
        this.connector = null;
    }

    public void clearLogger() {
        if (this.connector != null) {
            this.connector.sysexListener = null;
        }
        this.logger = null;
    }

    @Override
    public void sendMessage(MidiCommand command, int channel, int value) {
        if (this.connector != null)
            this.connector.sendMessage(command, channel, value);
    }

    @Override
    public final void addListener(MidiEventListener listener) {
        // Removing first keeps a single entry per listener, both here and in the connector, when
        // the same listener is added twice.
        removeListener(listener);

        listeners.add(new WeakReference(listener));

        if (this.connector != null)
            this.connector.addListener(listener);
    }

    @Override
    public void setPort(int controllerPort, int direction) {
        if (this.connector != null)
            this.connector.setPort(controllerPort, direction);
    }

    @Override
    public MidiDevice2 getPortInfo() {
        if (this.connector != null) {
            return this.connector.usbConnector;
        }
        return null;
    }

    @Override
    public MidiOutput getOutput() {
        if (this.connector != null)
            return this.connector.getOutput();
        return null;
    }

    @Override
    public void sendNoteEvent(int channel, int note, int value) {
        if (this.connector != null)
            this.connector.sendNoteEvent(channel, note, value);
    }

    @Override
    public boolean isAvailable() {
        if (this.connector != null)
            return this.connector.isAvailable();
        return true;
    }

    @Override
    public void setVerbose(boolean enabled) {
        if (this.connector != null)
            this.connector.setVerbose(enabled);
        // Stored even without a connector, so a connector rebuilt by getInstance starts with the
        // same setting.
        this.scanEnabled = enabled;
    }

    @Override
    public void sendControlChange(int channel, int controller, int value, int velocity) {
        if (this.connector != null){
            // Scales the velocity by the shared factory and caps it at 127. For example, a scale
            // of 1.5 with velocity 100 gives 150, which is sent as 127.
            int scaledValue = (int) (MidiConnector2.factory.getVelocityScale() * velocity);

            this.connector.sendControlChange(channel, controller, value, scaledValue > 127 ? 127 : scaledValue);
        }
    }

    @Override
    public void setLogger(DebugLogger2 logger) {
        if (this.connector != null)
            this.connector.sysexListener = logger;
        // Kept so that getInstance can attach it as sysexListener to a rebuilt connector.
        this.logger = logger;
    }

    @Override
    public void sendProgramChange(int channel, int program, int velocity) {
        if (this.connector != null)
            this.connector.sendProgramChange(channel, program, velocity);
    }
}
