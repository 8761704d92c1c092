// Stand-in for XXPermissions' OnPermissionCallback (not served here): the outcome of a request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /**
     * The permissions granted; all is true when every requested one was.
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * The permissions denied; never is true when one of them was denied for good (the system
     * no longer asks), so only the settings page can grant it.
     */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
