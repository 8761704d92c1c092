/*
 * Reports true, meaning no usable connection, in three cases: the app context is missing, there is
 * no active network, or the active network is neither Wi-Fi nor mobile.
 */
package com.zalnerex.response.util

import android.content.Context
import android.net.ConnectivityManager
import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.base.XhBaseApplication

object NetUtil {
    fun networkDisconnected(): Boolean {
        AppMethodBeat.i(7262);
        val mContext = XhBaseApplication.mContext;
        if(null == mContext) {
            AppMethodBeat.o(7262);
            return true;
        }
        val systemService = XhBaseApplication.mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        val activeNetworkInfo = (systemService as (ConnectivityManager)).activeNetworkInfo ?: null;
        if (activeNetworkInfo == null) { // 当前无网络
            AppMethodBeat.o(7262);
            return true;
        }
        val type = activeNetworkInfo.type;
        // Only Wi-Fi and mobile count as connected. An active Ethernet network, for example, gives
        // type TYPE_ETHERNET, so z is true and the device is treated as offline.
        val z =  !((type == ConnectivityManager.TYPE_WIFI) or (type == ConnectivityManager.TYPE_MOBILE));
        AppMethodBeat.o(7262);
        return z;
    }
}
