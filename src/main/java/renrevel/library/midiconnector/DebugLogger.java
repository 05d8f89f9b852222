/*
 * Forwards log messages to the connector's sysexListener by posting them to mainHandler, so
 * delivery happens on that handler's thread. The listener is read when the post runs, not when log
 * is called, and messages are dropped while it is null.
 */
package renrevel.library.midiconnector;

public final class DebugLogger implements DebugLogger2 {

    public final MidiConnector connector;

    public DebugLogger(MidiConnector midiConnector) {
        this.connector = midiConnector;
    }

    @Override
    public final void log(final String msg) {
        this.connector.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                DebugLogger2 listener = connector.sysexListener;
                if (listener != null) {
                    listener.log(msg);
                }
            }
        });
    }
}
