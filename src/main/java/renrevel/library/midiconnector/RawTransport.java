/*
 * Declares the byte-level link that Handshaker sends through, plus readiness, name and connection
 * type queries.
 */
package renrevel.library.midiconnector;

public interface RawTransport {
    boolean send(byte[] bytes);

    boolean isReady();

    String name();

    void close();

    ConnectionType connectionType();
}
