// Stand-in for the GeTui common component's CloudConfig (not served here). There is no config
// cloud: register answers an empty config, and the listener is never called.
package com.getui.gtc.cloud;

import java.util.HashMap;
import java.util.Map;

public final class CloudConfig {
    private CloudConfig() {
    }

    public static Map<String, String> register(CloudConfigListener listener) {
        return new HashMap<>();
    }
}
