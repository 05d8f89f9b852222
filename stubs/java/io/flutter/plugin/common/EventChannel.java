/*
 * Stand-in for the Flutter embedding: a named event stream to Dart. It keeps its stream handler
 * (getStreamHandler); no Dart listener ever subscribes here.
 */
package io.flutter.plugin.common;

public class EventChannel {
    public interface EventSink {
        void success(Object event);

        void error(String code, String message, Object details);

        void endOfStream();
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    private final BinaryMessenger messenger;
    private final String name;
    private StreamHandler handler;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        this.handler = handler;
    }

    public StreamHandler getStreamHandler() {
        return handler;
    }
}
