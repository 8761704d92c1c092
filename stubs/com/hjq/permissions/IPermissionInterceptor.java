// Stand-in for XXPermissions' IPermissionInterceptor (not served here): a hook around the request;
// by default it asks the system at once.
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface IPermissionInterceptor {
    default void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> permissions) {
        PermissionFragment.request(activity, permissions, callback);
    }
}
