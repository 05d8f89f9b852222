/*
 * Fans MidiEventListener events out to every listener held by weak reference in
 * connector.listeners. Each event is posted to connector.mainHandler, so callers may fire from any
 * thread while listeners run on that handler's thread, in posting order. Cleared references are
 * skipped, not removed from the list. onDeviceIdle is not forwarded at all.
 */
package renrevel.library.midiconnector;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public final class ConnectionCallback implements MidiEventListener {

    public final MidiConnector connector;

    public ConnectionCallback(MidiConnector c) {
        this.connector = c;
    }

    @Override
    public final void onConnected(final ConnectionType type, final String name) {
        this.connector.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                // The list is read when the post runs, not when the event is fired, so listeners
                // added or collected in between are reflected.
                Iterator<WeakReference<MidiEventListener>> it = connector.listeners.iterator();
                while (it.hasNext()) {
                    WeakReference<MidiEventListener> next = it.next();
                    if (!(next.get() == null)) {
                        ((MidiEventListener) next.get()).onConnected(type, name);
                    }
                }
            }
        });
    }

    @Override
    public final void onDisconnected(final ConnectionType type, final String name, final boolean remove) {
        this.connector.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<WeakReference<MidiEventListener>> it = connector.listeners.iterator();
                while (it.hasNext()) {
                    WeakReference<MidiEventListener> next = it.next();
                    if (!(next.get() == null)) {
                        ((MidiEventListener) next.get()).onDisconnected(type, name, remove);
                    }
                }
            }
        });
    }

    @Override
    public final void onDiscoverBle(final String name, final String info) {
        this.connector.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<WeakReference<MidiEventListener>> it = connector.listeners.iterator();
                while (it.hasNext()) {
                    WeakReference<MidiEventListener> next = it.next();
                    if (!(next.get() == null)) {
                        ((MidiEventListener) next.get()).onDiscoverBle(name, info);
                    }
                }
            }
        });
    }

    @Override
    public final void onConnecting(ConnectionType type, String name) {
    }

    @Override
    public final void onSendData(final ConnectionType type, final byte[] bytes) {
        // The same byte array instance reaches every listener.
        this.connector.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<WeakReference<MidiEventListener>> it = connector.listeners.iterator();
                while (it.hasNext()) {
                    WeakReference<MidiEventListener> next = it.next();
                    if (!(next.get() == null)) {
                        ((MidiEventListener) next.get()).onSendData(type, bytes);
                    }
                }
            }
        });
    }

    @Override
    public final void onNoteEvent(final ConnectionType type, final String name, final int status, final int data1, final int data2) {
        this.connector.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                Iterator<WeakReference<MidiEventListener>> it = connector.listeners.iterator();
                while (it.hasNext()) {
                    WeakReference<MidiEventListener> next = it.next();
                    if (!(next.get() == null)) {
                        ((MidiEventListener) next.get()).onNoteEvent(type, name, status, data1, data2);
                    }
                }
            }
        });
    }

    public final void update(ConnectionType type, String name, boolean connected) {
        if (connected) onConnected(type, name);
        else onDisconnected(type, name, false);
    }
}
