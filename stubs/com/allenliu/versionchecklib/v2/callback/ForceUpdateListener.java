// Stand-in for CheckVersionLib v2's ForceUpdateListener (not served here): told when the user
// turns a forced update down.
package com.allenliu.versionchecklib.v2.callback;

public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
