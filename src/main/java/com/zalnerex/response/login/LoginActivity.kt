/*
 * Drives the login screen, which offers three ways in: phone number plus SMS code, a password
 * taken from a scanned code, or WeChat authorization. Clicks pass the inputs to LoginViewModel,
 * and initModelEvent observes its LiveData results. A successful login saves the user, opens the
 * local database, then either syncs contacts and opens the main screen or sends the user to the
 * binding guide. WeChat login is a round trip: a server state goes into a SendAuth request, and
 * the reply comes back as a WxLoginEvent. The agreement checkbox gates both login buttons, and
 * countDownTimer decides when the code button may be re-enabled.
 */
package com.zalnerex.response.login

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.observe
import androidx.activity.viewModels
import com.sydalor.lib.EnvironmentManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.xh.response.libcommon.manager.LibEnvironmentManager
import com.xh.xhcore.common.base.XhBaseApplication
import com.xh.xhcore.common.http.strategy.LogUtils
import com.zalnerex.provider.core.db.CPVDUserData
import com.zalnerex.response.R
import com.zalnerex.response.app.ComponentInit
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.browser.guard.BrowseCore
import com.zalnerex.response.common.Constants
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.common.viewmodel.RequestContactViewModel
import com.zalnerex.response.contact.bean.UpdateDataCallBack
import com.zalnerex.response.db.DataBaseManager
import com.zalnerex.response.event.WxLoginEvent
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.log.OLog
import com.zalnerex.response.login.entity.LoginType
import com.zalnerex.response.login.entity.ScanBean
import com.zalnerex.response.login.entity.UserInfoEntity
import com.zalnerex.response.login.viewmodel.LoginViewModel
import com.zalnerex.response.permission.PermissionHintActivity
import com.zalnerex.response.util.CustomDownTimer
import com.zalnerex.response.util.GsonUtil
import com.zalnerex.response.util.MMKVManager
import com.zalnerex.response.util.ResponseWeChatUtils
import com.zalnerex.response.util.RouteManager
import com.zalnerex.response.util.ToastUtil
import com.zalnerex.response.util.onClick
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.AfterPermissionGranted

/**
 * 登录页面
 */
class LoginActivity : BaseVmActivity<LoginViewModel>() {

    companion object {
        const val TAG = "LoginActivity"
        const val PHONE_LOGIN_CODE = 10002
        const val WX_LOGIN_CODE = 10003
        const val SCAN_CODE = 10004
    }

    private val requestContactViewModel: RequestContactViewModel by viewModels()

    /**
     * Non-null only while the resend countdown runs. The phone watcher checks it so typing cannot
     * re-enable the code button mid-countdown.
     */
    private var countDownTimer: CustomDownTimer? = null

    override fun getLayoutResId() = R.layout.activity_login

    override fun initView() {
        initClickEvent()
        initModelEvent()
        findViewById<TextView>(R.id.tv_other).setVisibility(View.VISIBLE)
        findViewById<ImageView>(R.id.iv_wechat_login).setVisibility(View.VISIBLE)

        // Runs after initClickEvent, so these extras override the agreement state restored from
        // the saved phone.
        handlerExtras()
    }

    private fun handlerExtras() {
        intent.getBooleanExtra("isNeedClear", false).run {
            if (this) {
                findViewById<ImageView>(R.id.iv_agree)?.isSelected = false
                findViewById<TextView>(R.id.btn_login)?.isSelected = false
            }
        }
        // This check comes after isNeedClear, so if both extras are true the boxes end up
        // selected.
        intent.getBooleanExtra("selectPrivacy", false).run {
            if (this) {
                findViewById<ImageView>(R.id.iv_agree)?.isSelected = true
                findViewById<TextView>(R.id.btn_login)?.isSelected = true
            }
        }
    }

    /**
     * Returns true so the base activity's event-bus option is on; handleWxEvent relies on event
     * delivery.
     */
    override fun userEventBus(): Boolean {
        return true
    }

    private fun initClickEvent() {
        //监听输入内容
        findViewById<EditText>(R.id.et_input_phone).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // While a countdown is active the timer owns the button state. Otherwise the
                // button is enabled for any non-empty input, e.g. one digit.
                if (countDownTimer == null) {
                    findViewById<TextView>(R.id.tv_get_identity).run {
                        isEnabled = (s?.length ?: 0) > 0
                    }
                }
            }
        })
        //登录
        findViewById<TextView>(R.id.btn_login).setOnClickListener {
            // The login button's selected look mirrors the checkbox, but only the checkbox state
            // is tested here.
            if (!findViewById<ImageView>(R.id.iv_agree).isSelected) {
                showToastShort(R.string.agree_xieyi_tip)
                return@setOnClickListener
            }
            sendPhoneLogin()
        }
        //获取验证码
        findViewById<TextView>(R.id.tv_get_identity).setOnClickListener {
            val phone = findViewById<EditText>(R.id.et_input_phone).text.toString()
            if (TextUtils.isEmpty(phone.trim())) {
                showToastShort(R.string.input_phone)
                return@setOnClickListener
            }
            findViewById<TextView>(R.id.tv_get_identity).run {
                // Disabled before the request so repeated taps cannot send several codes. The
                // error handler in initModelEvent re-enables it.
                isEnabled = false
            }
            mViewModel.sendPhoneCode(phone)
        }
        //用户协议
        findViewById<TextView>(R.id.tv_xieyi).setOnClickListener {
            RouteManager.toWebAct(this, "用户注册及服务协议", RequestUrl.userAgreementUrl)
        }
        //隐私协议
        findViewById<TextView>(R.id.tv_privacy_policy).setOnClickListener {
            RouteManager.toWebAct(this, "", RequestUrl.privacyPolicy)
        }
        //微信登录
        findViewById<ImageView>(R.id.iv_wechat_login).setOnClickListener {
            if (!findViewById<ImageView>(R.id.iv_agree).isSelected) {
                showToastShort(R.string.agree_xieyi_tip)
                return@setOnClickListener
            }
            if (!ResponseWeChatUtils.isWeChatAppInstalled(this)) {
                ToastUtil.showToastMessage("请先安装微信")
                return@setOnClickListener
            }
            launchWxRegister()
        }
        //是否同意协议
        findViewById<ImageView>(R.id.iv_agree).setOnClickListener {
            // Toggles the agreement and keeps the login button's selected state equal to it.
            findViewById<ImageView>(R.id.iv_agree).isSelected =
                !findViewById<ImageView>(R.id.iv_agree).isSelected
            findViewById<TextView>(R.id.btn_login).isSelected =
                findViewById<ImageView>(R.id.iv_agree).isSelected
        }
        //历史账号
        val historyPhone = MMKVManager.getString("HISTORY_PHONE", "")
        // The restored phone also counts as prior agreement, so the checkbox is pre-selected
        // whenever a saved phone exists.
        findViewById<EditText>(R.id.et_input_phone).setText(historyPhone)
        if (historyPhone.isNotEmpty()) {
            findViewById<EditText>(R.id.et_input_phone).setSelection(historyPhone.length)
            findViewById<ImageView>(R.id.iv_agree).isSelected = true
        }
        // Syncs the login button once for the case where the text watcher and click handlers have
        // not run yet.
        findViewById<TextView>(R.id.btn_login).isSelected =
            findViewById<ImageView>(R.id.iv_agree).isSelected
        //扫码登录
        findViewById<ImageView>(R.id.iv_qrcode)?.setOnClickListener {
            // The result arrives in onActivityResult under SCAN_CODE.
            startActivityForResult(Intent(this, ScanActivity::class.java), SCAN_CODE)
        }

        //环境配置
        initEnvironment()
    }

    private fun initEnvironment() {
        // environment switching is only offered outside the Production server flavor
        if ("Production" != "Production") {
            findViewById<TextView>(R.id.tv_env).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_scan).visibility = View.VISIBLE
            findViewById<View>(R.id.split_scan).visibility = View.VISIBLE
            //默认develop
            val envs = EnvironmentManager.getEnvironments()
            // Falls back to DEVELOP when no environment's displayName matches the cached name.
            val cacheEnv = MMKVManager.getString(Constants.ENV_PARAMS, "DEV")
            var env = envs.firstOrNull { it.displayName == cacheEnv }
                ?: EnvironmentManager.Environment.DEVELOP
            // The same environment is pushed into all three components so they stay consistent.
            EnvironmentManager.initEnv(env)
            LibEnvironmentManager.initEnv(env.displayName)
            BrowseCore.init(env.platform)
            // indexOf gives -1 if the fallback environment is not in the list; the first click
            // then moves to index 0.
            var initEvnIndex = envs.indexOf(env)
            findViewById<TextView>(R.id.tv_env).text = env.displayName
            findViewById<TextView>(R.id.tv_env).onClick {
                val envIndex = ++initEvnIndex
                // The index keeps growing and the modulo wraps it. With 3 environments starting at
                // index 2, a click gives 3 % 3 = 0. The choice is saved so the next launch
                // restores it.
                env = envs[envIndex % envs.size]
                EnvironmentManager.initEnv(env)
                LibEnvironmentManager.initEnv(env.displayName)
                BrowseCore.init(env.platform)
                it.text = env.displayName
                MMKVManager.put(Constants.ENV_PARAMS, env.displayName)
            }
        } else {
            findViewById<TextView>(R.id.tv_env).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_scan).visibility = View.GONE
            findViewById<View>(R.id.split_scan).visibility = View.GONE
            // Pins every component to PRODUCTION and hides the environment and scan controls.
            EnvironmentManager.initEnv(EnvironmentManager.Environment.PRODUCTION)
            LibEnvironmentManager.initEnv(EnvironmentManager.Environment.PRODUCTION.displayName)
            BrowseCore.init(EnvironmentManager.Environment.PRODUCTION.platform)
        }
    }

    private fun initModelEvent() {
        OLog.i(TAG, "initModelEvent")
        mViewModel.vCodeData.observe(this) {
            parseState(this, it, {
                // Fills the code field with the value returned on success, then starts the
                // 60-second countdown.
                findViewById<EditText>(R.id.et_input_identity).setText(it)
                startCountTime()
            }, {
                showToastShort(it.errorMsg)
                findViewById<TextView>(R.id.tv_get_identity).run {
                    // On failure the button is re-enabled at once, because no countdown was
                    // started.
                    isEnabled = true
                }
            }, {
                // A third handler also starts the countdown, without filling the code field.
                startCountTime()
            })
        }
        mViewModel.userData.observe(this) {
            parseState(this, it, { userInfoEntity ->
                LoginManagerUtils.saveUserInfo(userInfoEntity)
                // Registers the user id with Sensors analytics. The WeChat path below skips this
                // call.
                SensorsDataAPI.sharedInstance().login(userInfoEntity.userId.toString(), null)
                // initDb runs after saveUserInfo in both login paths, before the contact sync or
                // guide decision.
                initDb()
                updateContactOrGuide(userInfoEntity)
            }, {
                showToastShort(it.errorMsg)
            })
        }

        mViewModel.wxUserData.observe(this) {
            parseState(this, it, { userInfoEntity ->
                if (userInfoEntity.boundMobilePhone == true) {
                    LoginManagerUtils.saveUserInfo(userInfoEntity)
                    initDb()
                    updateContactOrGuide(userInfoEntity)
                } else {
                    RouteManager.toBindPhoneAct(this,userInfoEntity.unionId,userInfoEntity.nick,userInfoEntity.avatarPath)
                }
            }, {
                showToastShort(it.errorMsg)
            })
        }

        mViewModel.wxCredentialEntity.observe(this) {
            parseState(this, it, { wxCredentialEntity ->
                val wxApi = WXAPIFactory.createWXAPI(
                    XhBaseApplication.getXhBaseApplication(),
                    "YOUR_WECHAT_APP_ID", true
                )
                if (wxApi.registerApp("YOUR_WECHAT_APP_ID")) {
                    val req = SendAuth.Req()
                    req.scope = "snsapi_userinfo"
                    // The state issued by the server is echoed back by WeChat. handleWxEvent
                    // returns it to wxLogin with the auth code.
                    req.state = wxCredentialEntity.state
                    wxApi.sendReq(req)
                }
            }, {
                showToastShort(it.errorMsg)
            })
        }
    }

    private fun updateContactOrGuide(userInfoEntity: UserInfoEntity) {
        // Users with a bound student, or instructors, continue to the contact sync. Everyone else
        // goes to the binding guide, and this activity is closed.
        if (userInfoEntity.isBindStu == true || LoginManagerUtils.isInstructor()) {
            updateContact()
        } else {
            GuideBindActivity.launch(this)
            finish()
        }
    }

    /**
     * 更新通讯录数据源
     */
    private fun updateContact() {
        showProgressDialog("")
        // Both callbacks go to the main screen, so a failed contact update never blocks login; the
        // failure is only logged.
        requestContactViewModel.updateContactData(object : UpdateDataCallBack {
            override fun updateSuccess(isChanged: Boolean) {
                goMain()
                hideProgress()
            }

            override fun updateFailed(code: Int, msg: String?) {
                goMain()
                LogUtils.e("通讯录数据异常: $msg")
                hideProgress()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 扫码登录
        if (requestCode == SCAN_CODE && resultCode == RESULT_OK) {
            // The log records only whether a result arrived, not its content.
            val result = data?.getStringExtra("result")
            OLog.d("xhhyj", "scan result:${if (result == null) "null" else "received"}")
            if (result != null) {
                try {
                    // The JSON is parsed into ScanBean; a parse exception is caught and printed,
                    // leaving et_scan unchanged.
                    val scanBean = GsonUtil.fromJson(ScanBean::class.java, result)
                    scanBean?.let {
                        // A non-empty et_scan switches sendPhoneLogin to the password path.
                        findViewById<EditText>(R.id.et_scan)?.setText(scanBean.password)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (resultCode == PermissionHintActivity.FINISH_CODE) {
            goToMain()
        }
    }

    /**
     * 主页面
     */
    private fun goMain() {
        goToMain()
    }

    private fun goToMain() {
        RouteManager.gotoMain(this)
        // Finishing removes the login screen, so back does not return to it.
        finish()
    }

    /**
     * 初始化本地DB
     */
    private fun initDb() {
        OLog.i(TAG, "initDb")
        // If no user is stored, the per-user DB setup is skipped, but ComponentInit.init still
        // runs.
        val account = CPVDUserData.getUser(this)
        account?.let {
            DataBaseManager.getInstance().initDB(it.userId.toString())
        }
        ComponentInit.init()
    }

    /**
     * 启动倒计时 60秒
     */
    private fun startCountTime() {
        // Counts 60 000 ms in 1 000 ms steps. A tick with 59 500 ms left shows 59, because of
        // integer division.
        countDownTimer = CustomDownTimer(
            60 * 1000L, 1000L, this,
            object : CustomDownTimer.Callback {
                override fun onProgress(millisInFuture: Long?) {
                    findViewById<TextView>(R.id.tv_get_identity).text =
                        "${(millisInFuture ?: 0L) / 1000} 秒后重发"
                    findViewById<TextView>(R.id.tv_get_identity).isEnabled = false
                }

                override fun onFinish() {
                    findViewById<TextView>(R.id.tv_get_identity).run {
                        isEnabled = true
                        setText(R.string.btn_verification_text)
                    }
                    // Clearing the field lets the phone watcher control the button again.
                    countDownTimer = null
                }

            }).start()
    }


    /**
     * EasyPermissions calls this method again once the permissions requested with PHONE_LOGIN_CODE
     * are granted.
     */
    @AfterPermissionGranted(PHONE_LOGIN_CODE)
    fun sendPhoneLogin() {
        val phone = findViewById<EditText>(R.id.et_input_phone).text.toString()
        val identity = findViewById<EditText>(R.id.et_input_identity).text.toString()
        val scanPassword = findViewById<EditText>(R.id.et_scan).text.toString()
        if (TextUtils.isEmpty(phone.trim())) {
            showToastShort(R.string.input_phone)
            return
        }
        // A scanned password takes priority over the SMS code. It is passed through
        // Constants.stringToMD5 and sent as a password login.
        if (!TextUtils.isEmpty(scanPassword)) {//扫码登录
            mViewModel.loginAndQueryBindInfo(
                phone,
                Constants.stringToMD5(scanPassword),
                "",
                LoginType.PAS_LOGIN
            )
        } else {//验证码登录
            // Only the SMS path needs the code field; the password path ignores it.
            if (TextUtils.isEmpty(identity.trim())) {
                showToastShort(R.string.input_password)
                return
            }
            mViewModel.loginAndQueryBindInfo(phone, identity, "", LoginType.SMS_LOGIN)
        }
    }

    @AfterPermissionGranted(WX_LOGIN_CODE)
    fun launchWxRegister() {
        // Asks the server for WeChat credentials; the reply is handled by the wxCredentialEntity
        // observer.
        mViewModel.registerWx()
    }


    /**
     * Delivered on the main thread, so the view model call and any UI work happen there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleWxEvent(wxLoginEvent: WxLoginEvent) {
        mViewModel.wxLogin(wxLoginEvent.auth, wxLoginEvent.state)
    }

    override fun showProgress(vararg string: String) {
        // Only the first message is shown; any extra arguments are ignored.
        if (string.isNotEmpty()) {
            showProgressDialog(string[0])
        } else {
            showProgressDialog("")
        }
    }

    override fun hideProgress() {
        hideProgressNoTitleDialog()
    }
}
