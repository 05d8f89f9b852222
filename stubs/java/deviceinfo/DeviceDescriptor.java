/* Stand-in for the USB MIDI library's device descriptor type (only named, never built). */
package deviceinfo;

public final class DeviceDescriptor {
}
