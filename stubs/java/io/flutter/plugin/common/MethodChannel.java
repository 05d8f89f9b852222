/*
 * Stand-in for the Flutter embedding: a named method channel. It keeps its handler (getHandler)
 * so a test can play the Dart side; invokeMethod reaches no Dart code.
 */
package io.flutter.plugin.common;

public class MethodChannel {
    public interface Result {
        void success(Object result);

        void error(String code, String message, Object details);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    private final BinaryMessenger messenger;
    private final String name;
    private MethodCallHandler handler;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        this.handler = handler;
    }

    public MethodCallHandler getHandler() {
        return handler;
    }

    public void invokeMethod(String method, Object arguments) {
    }
}
