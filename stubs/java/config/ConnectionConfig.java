/* Stand-in for the USB MIDI library's connection settings type (only named, never built). */
package config;

public final class ConnectionConfig {
}
