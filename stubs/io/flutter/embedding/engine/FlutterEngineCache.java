// Stand-in for the Flutter embedding's FlutterEngineCache (not served here): engines kept by id.
package io.flutter.embedding.engine;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike Flutter's cache, this stub has no contains, remove or clear.
 */
public class FlutterEngineCache {
    private static final FlutterEngineCache INSTANCE = new FlutterEngineCache();
    private final Map<String, FlutterEngine> engines = new HashMap<>();

    public static FlutterEngineCache getInstance() {
        return INSTANCE;
    }

    public synchronized FlutterEngine get(String engineId) {
        return engines.get(engineId);
    }

    public synchronized void put(String engineId, FlutterEngine engine) {
        if (engine == null) {
            engines.remove(engineId);
        } else {
            engines.put(engineId, engine);
        }
    }
}
