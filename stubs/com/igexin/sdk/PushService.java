// Stand-in for the GeTui push SDK's PushService (not served here): the service an app declares for
// the push connection. No push server is reached, so it binds nothing.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
