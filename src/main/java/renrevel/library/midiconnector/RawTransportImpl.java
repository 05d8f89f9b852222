/*
 * Adapts a MidiConnector4 bundle to the RawTransport interface that Handshaker sends through:
 * send, readiness, name and connection type are forwarded to the bundle's own methods and fields,
 * and close does nothing.
 */
package renrevel.library.midiconnector;

public final class RawTransportImpl implements RawTransport {

    public final MidiConnector4 device;

    public RawTransportImpl(MidiConnector4 midiConnector) {
        this.device = midiConnector;
    }

    @Override
    public final boolean send(byte[] bytes) {
        return this.device.sendPacket(bytes);
    }

    @Override
    public final boolean isReady() {
        return this.device.isReady();
    }

    @Override
    public final String name() {
        return this.device.deviceName;
    }

    @Override
    public final ConnectionType connectionType() {
        return this.device.connectionType;
    }

    @Override
    public final void close() {
    }
}
