/*
 * Reads the package name from the application context, and the version fields from the package
 * manager's entry for that same package.
 */
package com.xh.xhcore.common.util

import android.content.pm.PackageInfo
import com.xh.xhcore.common.base.XhBaseApplication

/**
 * This app's package name and version.
 */
object XHAppUtil {
    /**
     * Flags 0 asks for the basic package entry with no extra details.
     */
    private fun packageInfo(): PackageInfo {
        val context = XhBaseApplication.mContext
        return context.packageManager.getPackageInfo(context.packageName, 0)
    }

    @JvmStatic
    fun getPackageName(): String = XhBaseApplication.mContext.packageName

    @Suppress("DEPRECATION")
    @JvmStatic
    fun getVersionCode(): Int = packageInfo().versionCode

    /**
     * A package with no version name gives an empty text instead of null.
     */
    @JvmStatic
    fun getVersionName(): String = packageInfo().versionName ?: ""
}
