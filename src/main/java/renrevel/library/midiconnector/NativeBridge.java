/*
 * Declares an empty interface with no methods.
 */
package renrevel.library.midiconnector;

public interface NativeBridge {
    JnaSerialNativeAccess.SerialNative getNative();
}
