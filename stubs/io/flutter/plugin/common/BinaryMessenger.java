// Stand-in for the Flutter embedding's BinaryMessenger (not served here). With no Dart side, the
// messenger keeps the handler each MethodChannel sets, and receive hands it a call the way a
// message from Dart would arrive.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    void receive(String channel, MethodCall call, MethodChannel.Result result);
}
