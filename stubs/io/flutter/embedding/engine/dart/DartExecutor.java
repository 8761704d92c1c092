// Stand-in for the Flutter embedding's DartExecutor (not served here). No Dart runs: it records the
// entrypoint it was asked to run, and as the BinaryMessenger it keeps the method-call handler each
// channel registers, so a call can be handed to it as the Dart side would (see receive).
package io.flutter.embedding.engine.dart;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private DartEntrypoint entrypoint;
    private String initialRoute;
    private List<String> entrypointArgs = Collections.emptyList();

    public void executeDartEntrypoint(DartEntrypoint entrypoint, String initialRoute, List<String> args) {
        this.entrypoint = entrypoint;
        this.initialRoute = initialRoute;
        this.entrypointArgs = args == null ? Collections.<String>emptyList() : args;
    }

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public synchronized void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public void receive(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler;
        synchronized (this) {
            handler = handlers.get(channel);
        }
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(call, result);
        }
    }

    @Override
    public String toString() {
        return "DartExecutor{" + entrypoint + ", route=" + initialRoute + ", args=" + entrypointArgs + "}";
    }

    public static class DartEntrypoint {
        public final String pathToBundle;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        @Override
        public String toString() {
            return pathToBundle + ":" + dartEntrypointFunctionName;
        }
    }
}
