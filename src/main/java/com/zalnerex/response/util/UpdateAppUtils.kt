/*
 * Turns a server version response into an update check run by the AllenVersionChecker library.
 * parseVersion picks a DownloadBuilder by update level, adds a custom dialog and, for forced
 * updates, a force listener, then starts the mission; the private helpers supply the UI data, the
 * dialog and the listener. A recommended update is shown at most once per day, using a status pair
 * kept in MMKVUtil. isAppOnForeground is a separate check on the running processes.
 */
package com.zalnerex.response.util

import android.app.ActivityManager
import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import com.allenliu.versionchecklib.v2.AllenVersionChecker
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder
import com.allenliu.versionchecklib.v2.builder.UIData
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener
import com.xh.xhcore.common.base.XhBaseApplication
import com.xh.xhcore.common.http.strategy.LogUtils
import com.zalnerex.response.R
import com.zalnerex.response.log.OLog
import com.zalnerex.response.main.bean.VersionResponse
import com.zalnerex.response.widget.BaseResDialog
import java.util.Date

object UpdateAppUtils {

    /**
     * 解析版本
     */
    fun parseVersion(context: Context, versionResponse: VersionResponse) {
        // Only RECOMMEND, VERSION_AUTO and FORCE get a builder. Any other level leaves it null, so
        // the later null-safe calls and executeMission do nothing.
        val downloadBuilder: DownloadBuilder? = when (versionResponse.updateLevel) {
            "NO_NEED" -> {
                LogUtils.d("MainActivity", "版本相同")
                null
            }
            "NO_UPDATE" -> {
                LogUtils.d("MainActivity", "无需更新")
                null
            }
            "RECOMMEND", "VERSION_AUTO", "FORCE" -> {
                val jsonStr = GsonUtil.toJsonStr(versionResponse)
                // The full response is cached as JSON under "version_content" before any dialog is
                // shown.
                MMKVManager.put("version_content", jsonStr)
                OLog.d("xhhyj", "版本更新:${versionResponse.versionCode},${versionResponse.desc}")
                // The builder runs in download-only mode with the URL taken from the UI data. The
                // library's own downloading dialog is off, and the APK is saved to FileUtil's
                // download path.
                AllenVersionChecker
                    .getInstance()
                    .downloadOnly(crateUIData(versionResponse))
                    .setShowDownloadingDialog(false)
                    .setDownloadAPKPath(FileUtil.getDownloadPath())
                    .setNewestVersionCode(versionResponse.versionCode)
            }
            else -> {
                null
            }
        }
        if (versionResponse.updateLevel == "RECOMMEND") {
            LogUtils.d("MainActivity", "推荐更新")
            // The stored value is a JSON pair of a date and a shown flag. If parsing gives null,
            // the check below is skipped and the dialog is shown.
            val recommendStatus = GsonUtil.fromJson(MMKVUtil.get("RECOMMEND_UPDATE_STATUS", ""), Pair::class.java)
            if (recommendStatus != null) {
                val first = recommendStatus.first
                val second = recommendStatus.second
                // Returns before executeMission when the stored date equals today's yyyyMMdd
                // string and the flag is true, so on that day the recommendation is not offered
                // again.
                if ((first == TimeUtilExt.dateToString(Date(), "yyyyMMdd")) && second as Boolean) {
                    return
                }
            }
            // Records the current date with the flag true before showing the dialog, so the
            // same-day check above can suppress later calls.
            MMKVUtil.put("RECOMMEND_UPDATE_STATUS", GsonUtil.toJsonStr(Pair(TimeUtilExt.millisToDate(), true)))
            downloadBuilder?.setCustomVersionDialogListener(createCustomUpdateDialog(false))
        }
        if (versionResponse.updateLevel == "FORCE") {
            LogUtils.d("MainActivity", "强制更新")
            // Force mode uses the force layout and adds a force listener on top of the custom
            // dialog.
            downloadBuilder?.setCustomVersionDialogListener(createCustomUpdateDialog(true))
            downloadBuilder?.setForceUpdateListener(forceUpdate())
        }
        // VERSION_AUTO only logs here; its builder runs without a custom dialog listener.
        if (versionResponse.updateLevel == "VERSION_AUTO") {
            LogUtils.d("MainActivity", "自动更新")
        }
        downloadBuilder?.executeMission(context)
    }

    /**
     * 创建更新数据,可整体自定义
     */
    private fun crateUIData(versionResponse: VersionResponse): UIData {
        // The title is fixed text; the download URL and the body text come from the response.
        val uiData: UIData = UIData.create()
        uiData.setTitle("响应更新了~")
        uiData.setDownloadUrl(versionResponse.url)
        uiData.setContent(versionResponse.desc)
        return uiData
    }


    /**
     * 创建自定义的更新UI
     */
    private fun createCustomUpdateDialog(isForce: Boolean) = CustomVersionDialogListener { context: Context, versionBundle: UIData ->
        val layout = if (isForce) R.layout.layout_dialog_version_update_force else R.layout.layout_dialog_version_update
        // isForce picks the layout, goes to setBackIntercept and is negated for
        // setCanceledOnTouchOutside, so a forced dialog cannot be closed by tapping outside it.
        val dialog = BaseResDialog(context, R.style.BaseDialog, layout)
        val tvMsg = dialog.findViewById<TextView>(R.id.tv_msg)
        dialog.setBackIntercept(isForce)
        tvMsg.text = versionBundle.content
        dialog.findViewById<TextView>(R.id.tv_title).text = versionBundle.title
        dialog.setCanceledOnTouchOutside(!isForce)
        dialog
    }


    /**
     * 强制更新
     */
    private fun forceUpdate() = ForceUpdateListener {
    }

    /**
     * 判断App是否在前台
     */
    fun isAppOnForeground(): Boolean {
        val activityManager: ActivityManager = XhBaseApplication.getXhBaseApplication().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val packageName: String? = XhBaseApplication.getXhBaseApplication().packageName
        // A null process list returns false. Only a process whose name equals the package name and
        // whose importance is IMPORTANCE_FOREGROUND returns true, so other importance levels
        // return false.
        val appProcesses: List<ActivityManager.RunningAppProcessInfo>? = activityManager.runningAppProcesses
        if (appProcesses == null) return false
        for (app in appProcesses) {
            if (TextUtils.equals(app.processName, packageName)) {
                if (app.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true
                }
            }
        }
        return false
    }
}
