/*
 * Stand-in for the Flutter embedding: whether a Flutter page is drawn opaque or see-through.
 */
package io.flutter.embedding.android;

public class FlutterActivityLaunchConfigs {
    public enum BackgroundMode { opaque, transparent }
}
