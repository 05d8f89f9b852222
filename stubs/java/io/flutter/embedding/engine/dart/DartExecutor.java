/*
 * Stand-in for the Flutter embedding: the engine's Dart executor, used only as the messenger of
 * the app's channels (no Dart code runs here).
 */
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor implements BinaryMessenger {
}
