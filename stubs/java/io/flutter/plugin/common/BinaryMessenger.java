/*
 * Stand-in for the Flutter embedding (io.flutter, served only from Flutter's own repository, and
 * no Dart runtime runs here): the channel to the Dart side. Channels made on it keep their
 * handlers but no Dart code ever calls them.
 */
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
