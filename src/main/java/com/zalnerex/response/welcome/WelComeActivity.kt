/*
 * Serves as the launch screen and decides where the app goes on start. When an existing task is
 * brought to the front, it passes any push payload to the screens already running and closes at
 * once. Otherwise it sets up the production environment and shows the privacy dialog until the
 * user agrees. It then routes to the guide page on first entry, or to login when signed out. For a
 * signed-in user it runs a token refresh and then a view-model prepare call, whose result leads to
 * database setup, a contact update and finally the main screen.
 */
package com.zalnerex.response.welcome

import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.sydalor.lib.EnvironmentManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.xh.response.libcommon.manager.LibEnvironmentManager
import com.xh.xhcore.common.http.strategy.LogUtils
import com.zalnerex.provider.core.db.CPVDUserData
import com.zalnerex.response.R
import com.zalnerex.response.app.ComponentInit
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.browser.guard.BrowseCore
import com.zalnerex.response.common.Constants
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.common.PrivacyPolicyDialog
import com.zalnerex.response.common.viewmodel.RequestContactViewModel
import com.zalnerex.response.contact.bean.UpdateDataCallBack
import com.zalnerex.response.db.DataBaseManager
import com.zalnerex.response.event.PushOfflineNotificationEvent
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.log.OLog
import com.zalnerex.response.main.MainActivity
import com.zalnerex.response.util.MMKVManager
import com.zalnerex.response.util.RouteManager
import com.zalnerex.response.util.TokenRefreshUtils
import com.zalnerex.response.welcome.viewmodel.WelComeViewModel
import org.greenrobot.eventbus.EventBus

/**
 * @Description 欢迎界面
 */
class WelComeActivity : BaseVmActivity<WelComeViewModel>() {
    private val requestContactViewModel by viewModels<RequestContactViewModel>()

    override fun getLayoutResId() = R.layout.act_wel_come

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        LogUtils.d(TAG, "onNewIntent")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        LogUtils.d(TAG, "onCreate +${intent.getStringExtra(Constants.PUSH_MSG_PARAMS)}")

        //推送参数
        val pushParams = intent.getStringExtra(Constants.PUSH_MSG_PARAMS)
        // A set BROUGHT_TO_FRONT flag means the task already exists, so this launch only forwards
        // the payload and finishes. The return also skips clearing notifications.
        if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) { // 不是第一次启动
            if (!pushParams.isNullOrEmpty()) {
                // 将推送事件交给已在运行的页面处理
                EventBus.getDefault().post(PushOfflineNotificationEvent(pushParams))
            }
            finish()
            return
        }
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Only a fresh launch clears all of the app's notifications.
        notificationManager.cancelAll()
    }

    override fun initView() {
        OLog.i(TAG, "initView")

        if ("Production" != "Production") {
            val evnString = MMKVManager.getString(Constants.ENV_PARAMS, "DEV")
            val evn = EnvironmentManager.environments.firstOrNull {
                it.displayName == evnString
            }
                ?: EnvironmentManager.Environment.DEVELOP
            EnvironmentManager.initEnv(evn)
            LibEnvironmentManager.initEnv(evn.displayName)
            BrowseCore.init(evn.platform)
        } else {
            // All three environment holders receive the same production environment here, before
            // the view model makes any request.
            EnvironmentManager.initEnv(EnvironmentManager.Environment.PRODUCTION)
            LibEnvironmentManager.initEnv(EnvironmentManager.Environment.PRODUCTION.displayName)
            BrowseCore.init(EnvironmentManager.Environment.PRODUCTION.platform)
        }

        // Prepare results arrive here only after a token refresh in gotoNext. Success and failure
        // both end with initDb and then updateContact, so a failed prepare still reaches the main
        // screen. Each flag is written only when features is non-null and user info exists, and it
        // is set to true or false depending on whether the list contains it. For example, features
        // = ["FAMILY"] gives schoolPermission true, schoolMessagePermission false and
        // newMsgNotificationPermission false.
        mViewModel.prepareResBean.observe(this) {
            parseState(it, { bean ->
                bean.features?.contains("FAMILY")?.let {
                    LoginManagerUtils.getUserInfo()?.schoolPermission = it
                }
                bean.features?.contains("SCHOOL_MESSAGE_VISIBLE")?.let {
                    LoginManagerUtils.getUserInfo()?.schoolMessagePermission = it
                }
                bean.features?.contains("MESSAGE_NOTIFY")?.let { newMsgNotificationPermission ->
                    LoginManagerUtils.getUserInfo()?.newMsgNotificationPermission =
                        newMsgNotificationPermission
                }
                bean.recordLetterPermission()

                initDb()
                updateContact()
            }, {
                initDb()
                updateContact()
            })
        }

        // Only the agree button stores agreement; the other continues without storing it, so the
        // dialog appears again on the next launch.
        if (MMKVManager.getBoolean("is_first_agree", false)) {
            gotoNext()
        } else {
            val dialog = PrivacyPolicyDialog { dialog, which, view ->
                when (view.id) {
                    R.id.tv_agree -> {
                        MMKVManager.put("is_first_agree", true)
                        MMKVManager.put("AGREE_PROTOCOL", true)
                        gotoNext()
                    }
                    R.id.tv_no_agree -> gotoNext()
                }
            }
            dialog.show(supportFragmentManager, "privacypolicyDialog")
        }
    }

    /**
     * 跳转到引导页或主页
     */
    fun gotoNext() {
        // The flag defaults to true, so a device with no stored value goes to the guide page. This
        // screen never sets the flag.
        if (MMKVManager.getBoolean("is_first_in", true)) {
            //首次进入，进入引导页
            RouteManager.toNoviceGuidePage(this)
            finish()
        } else {
            if (LoginManagerUtils.isLogin()) {
                // The analytics login uses the stored user id. The flow continues only through
                // tokenValid, whose prepare call feeds the observer set up in initView. The logout
                // callback delegates to the base logout, and needRetry returning false asks the
                // refresher not to retry.
                SensorsDataAPI.sharedInstance().login(LoginManagerUtils.getUserId().toString(), null)
                TokenRefreshUtils.instance.setCallback(object :
                    TokenRefreshUtils.Callback {
                    override fun tokenValid() {
                        OLog.i(TAG, "tokenValid")
                        mViewModel.prepare(LoginManagerUtils.getMobile())
                    }

                    override fun logout() {
                        this@WelComeActivity.logout()
                    }

                    override fun needRetry(): Boolean {
                        return false
                    }
                }).startRefreshToken()
            } else {
                // Login opens after a 100 ms delay that is posted on the root layout, and this
                // screen finishes afterwards.
                findViewById<LinearLayout>(R.id.root)?.postDelayed(
                    {
                        RouteManager.gotoLogin(this, false)
                        finish()
                    }, 100
                )
            }
        }
    }

    /**
     * Both callbacks navigate to the main screen, so a contact sync failure never blocks startup.
     * On failure the error is logged after navigation starts.
     */
    private fun updateContact() {//更新通讯录上
        requestContactViewModel.updateContactData(object : UpdateDataCallBack {
            override fun updateSuccess(isChanged: Boolean) {
                goMain()
            }

            override fun updateFailed(code: Int, msg: String?) {
                goMain()
                LogUtils.e("通讯录数据异常: $msg")
            }
        })
    }

    private fun initDb() {
        OLog.i(TAG, "initDb")
        // The database opens only when a stored user exists, keyed by that user's id as a string.
        // ComponentInit runs in either case.
        val user = CPVDUserData.getUser(this)
        user?.let {
            DataBaseManager.getInstance().initDB(user.userId.toString())
        }
        ComponentInit.init()
    }

    private fun goMain() {
        //解析推送参数
        val pushParams = intent.getStringExtra(Constants.PUSH_MSG_PARAMS)
        // When a push payload is present, the main screen starts in a new, cleared task that
        // carries the payload. Otherwise RouteManager receives this screen's own intent.
        if (!TextUtils.isEmpty(pushParams)) {
            val intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra(Constants.PUSH_MSG_PARAMS, pushParams)
            startActivity(intent)
        } else {
            RouteManager.gotoMain(this, intent)
        }

        finish()
    }

    /**
     * Finishing permission handling restarts routing from gotoNext.
     */
    override fun handlePermission(requestCode: Int) {
        super.handlePermission(requestCode)

        gotoNext()
    }

    /**
     * Returning from any started activity also re-runs gotoNext, whatever the request or result
     * code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        gotoNext()
    }

    override fun statusBarColor(): Int {
        return ContextCompat.getColor(this, R.color.bg_color)
    }

    override fun finish() {
        super.finish()
        // Zero animations remove the transition on every finish, including the early exit in
        // onCreate.
        overridePendingTransition(0, 0)
    }

    companion object {
        const val TAG = "WelComeActivity"
        const val READ_WRITE_PERMISSION_CODE: Int = 10007
    }
}
