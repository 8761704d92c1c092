// Stand-in for the GeTui push SDK's PushManager (not served here). There is no push server: feedback
// about a received message is only logged.
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        Log.d("PushManager", "feedback " + actionId + " for task " + taskId + ", message " + messageId);
        return true;
    }
}
