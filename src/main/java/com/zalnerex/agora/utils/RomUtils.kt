/*
 * Detects the phone maker from Build.MANUFACTURER and checks, by maker-specific means, whether the
 * app may open activities from the background. Xiaomi is queried through a reflected AppOpsManager
 * call, vivo through its permission content provider, and OPPO on API 23 and above through the
 * overlay permission. Any other maker, or OPPO below API 23, is treated as allowed. Failed lookups
 * are logged and counted as not allowed.
 */
package com.zalnerex.agora.utils

import android.app.AppOpsManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.Settings
import java.lang.reflect.Method

/**
 * rom工具类，判断rom类型以及检测是否开启后台弹出权限
 */
object RomUtils {
    private val TAG = RomUtils::class.java.simpleName

    /**
     * 是否是小米
     */
    fun isXiaoMi() = checkManufacturer("xiaomi")
    /**
     * 是否是华为
     */
    fun isHuaWei() = checkManufacturer("huawei")
    /**
     * 是否是OPPO
     */
    fun isOppo() = checkManufacturer("oppo")
    /**
     * 是否是VIVO
     */
    fun isVivo() = checkManufacturer("vivo")

    /***
     * 检测厂商
     */
    private fun checkManufacturer(manufacturer: String): Boolean {
        // The comparison ignores case, so "Xiaomi" and "XIAOMI" both match.
        return manufacturer.equals(Build.MANUFACTURER, ignoreCase = true)
    }

    /**
     * The checks run in order, so only the first matching maker is checked.
     */
    fun isBackgroundStartAllowed(context: Context): Boolean {
        if (isXiaoMi()) {
            return isXiaomiBgStartPermissionAllowed(context)
        } else if (isVivo()) {
            return isVivoBgStartPermissionAllowed(context)
        } else if (isOppo() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context)
        }
        return true
    }

    private fun isXiaomiBgStartPermissionAllowed(context: Context): Boolean {
        val ops: AppOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        try {
            // 小米后台弹出界面权限的op码
            val op = 10021
            // checkOpNoThrow is called by reflection with the op code, the app's uid and its
            // package name. A missing method or a failed call is caught and gives false.
            val method: Method = ops.javaClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE,
                    String::class.java)
            val result = method.invoke(ops, op, android.os.Process.myUid(), context.packageName) as Int
            return result == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    private fun isVivoBgStartPermissionAllowed(context: Context): Boolean {
        // A state of 0 means allowed. Any other value, including the default, means denied.
        return getVivoBgStartPermissionStatus(context) == 0
    }

    private fun getVivoBgStartPermissionStatus(context: Context): Int {
        val uri: Uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/start_bg_activity")
        // Starts at 1, so a null cursor, no matching row or an exception all report denied.
        var status = 1
        try {
            // 输入用户组的包名
            context.contentResolver.query(uri, null, "pkgname = ?",
                    arrayOf(context.packageName), null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val currentIndex = cursor.getColumnIndex("currentstate")
                    status = cursor.getInt(currentIndex)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return status
    }

}
