// Stand-in for the GeTui common component's CloudConfigListener (not served here).
package com.getui.gtc.cloud;

import java.util.Map;

public interface CloudConfigListener {
    void onConfigChanged(Map<String, String> oldConfig, Map<String, String> newConfig);

    void onError(String error);
}
