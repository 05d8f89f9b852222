/*
 * Stand-in for the Flutter embedding: an engine that runs no Dart code; it only offers the
 * messenger the app's channels are made on.
 */
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
