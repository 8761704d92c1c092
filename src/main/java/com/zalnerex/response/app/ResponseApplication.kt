/*
 * Sets up process-wide services when the app starts, in this order: the static instance,
 * permissions, multidex, view handling, notification channels, an activity lifecycle callback,
 * routing and a Flutter helper. Routing registers the route index classes with LogisticsCenter
 * through reflection before ARouter.init runs. The companion holds static fields for the current
 * control role, the operator user id and the application instance.
 */
package com.zalnerex.response.app

import androidx.multidex.MultiDex

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.sensorsdata.analytics.android.sdk.PlatformType
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.zalnerex.agora.AgoraApiImpl
import com.zalnerex.response.control.bean.ControlRole
import com.zalnerex.response.log.OLog
import com.zalnerex.response.permission.PermissionMediator
import com.zalnerex.response.util.ContextMessage
import com.zalnerex.response.util.NotifyUtil
import com.zalnerex.response.util.ViewHandler

import unnamed.FlutterHelper

class ResponseApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        // Assigned first, so the steps below already see a non-null sInstance.
        sInstance = this
        PermissionMediator.init()
        this.let {
            MultiDex.install(this)
            ViewHandler.initViewHandler()
            //初始化通知栏通道
            NotifyUtil.setNotificationChannel(this)
            //初始化声网的通知通道
            AgoraApiImpl.getInstance().initNotificationChannel(this)

            this.registerActivityLifecycleCallbacks(ContextMessage())
            //初始化路由
            initRoute()


            FlutterHelper.get().init(this)
        }

    }


    /**
     * 初始化埋点
     */
    private fun initSensorsDataAPI() {
        val saConfigOptions = SAConfigOptions(PlatformType.PHONE, "")
        //自动采集的事件类型
        saConfigOptions.setAutoTrackEventType(15)
            .enableJavaScriptBridge(true)
        saConfigOptions.setServerUrl("http://trackdata.example")
        SensorsDataAPI.startWithConfigOptions(this, saConfigOptions)
        SensorsDataAPI.sharedInstance(this).trackFragmentAppViewScreen()
        SensorsDataAPI.sharedInstance().setDebugMode(SensorsDataAPI.DebugMode.DEBUG_OFF)
    }

    /**
     * 初始化ARouter
     */
    private fun initRoute() {
        // What the arouter-register plugin injects into LogisticsCenter.loadRouterMap: this build has
        // no such plugin (and no dex for ARouter's scan), so the route indexes are registered here,
        // before init, whose interceptor service is one of them.
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        // getDeclaredMethod can return a non-public method, so access checks are switched off
        // before it is invoked.
        register.isAccessible = true
        // Each short name gets the routes prefix, so Root$$app becomes
        // com.alibaba.android.arouter.routes.ARouter$$Root$$app. The receiver is null because
        // register is static. Any reflection failure throws here, before ARouter.init is reached.
        listOf("Root\$\$app", "Root\$\$arouterapi", "Root\$\$libcommon", "Root\$\$module_letterpar",
            "Root\$\$module_rewardpar", "Providers\$\$arouterapi", "Providers\$\$libcommon",
            "Providers\$\$module_rewardpar")
            .forEach { register.invoke(null, "com.alibaba.android.arouter.routes.ARouter\$\$$it") }
        ARouter.init(this)
    }

    companion object {
        /**
         * These are mutable statics shared by the whole process. controlRole and operatorUserId
         * stay null until other code sets them. sInstance is set in onCreate.
         */
        var controlRole: ControlRole? = null
        var operatorUserId: Long? = null
        var sInstance: ResponseApplication? = null

        /**
         * 输出推送日志
         */
        private fun logPushMessage(log: String) {
            OLog.i("PUSH_LOG", log)
        }
    }
}
