/*
 * Drives a phone-number screen that runs in one of two modes chosen by the IS_MY_BIND extra:
 * binding a phone to the current account through BindWxOrPhoneViewModel, or logging in by SMS code
 * through LoginViewModel using the union id, nick and avatar passed in. The code button sends a
 * code request, and the returned code fills the input and starts a 60-second countdown that keeps
 * the button disabled. The login button submits only after the agreement icon has been selected. A
 * successful login saves the user, opens the local database and routes to the main screen or to
 * GuideBindActivity, while a successful bind updates the cached user and closes the screen.
 */
package com.zalnerex.response.login

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.xh.xhcore.common.http.strategy.LogUtils
import com.zalnerex.provider.core.db.CPVDUserData
import com.zalnerex.response.R
import com.zalnerex.response.app.ComponentInit
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.common.viewmodel.RequestContactViewModel
import com.zalnerex.response.contact.bean.UpdateDataCallBack
import com.zalnerex.response.db.DataBaseManager
import com.zalnerex.response.dialog.TwoButtonHintDialog
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.log.OLog
import com.zalnerex.response.login.entity.LoginType
import com.zalnerex.response.login.viewmodel.BindWxOrPhoneViewModel
import com.zalnerex.response.login.viewmodel.LoginViewModel
import com.zalnerex.response.main.viewmodel.MoreFrgViewModel
import com.zalnerex.response.util.CustomDownTimer
import com.zalnerex.response.util.RouteManager
import com.zalnerex.response.util.onClick
import pub.devrel.easypermissions.AfterPermissionGranted

class BindLoginActivity : BaseVmActivity<LoginViewModel>() {

    /**
     * Intent extra keys and the request code that re-triggers sendPhoneLogin after a permission
     * grant.
     */
    companion object {
        const val PHONE_LOGIN_CODE = 10002
        const val TAG = "BindLoginActivity"
        val UNION_ID = "UNION_ID"
        val NICK_NAME = "NICK_NAME"
        val AVATAR_PATH = "ACATAR_PATH"
        val IS_MY_BIND = "IS_MY_BIND"
    }

    /**
     * Non-null only while a countdown runs; the phone watcher checks it so typing cannot re-enable
     * the code button mid-countdown.
     */
    var countDownTimer: CustomDownTimer? = null
    /**
     * Set in initView before initModelEvent runs, because that method registers the bind-mode
     * observers only when this flag is already true.
     */
    var isMyBind: Boolean = false

    /**
     * Created on first access; its LiveData is observed only in bind mode.
     */
    val bindWxOrPhoneViewModel: BindWxOrPhoneViewModel by lazy {
        BindWxOrPhoneViewModel()
    }
    val moreFrgViewModel: MoreFrgViewModel by lazy {
        MoreFrgViewModel()
    }
    private val requestContactViewModel: RequestContactViewModel by viewModels()

    override fun getLayoutResId(): Int {
        return R.layout.activity_login
    }

    override fun initView() {
        if (!intent.hasExtra(UNION_ID)) {
            finish()
        }
        // Missing extras fall back to empty strings, so the view model fields are never null.
        mViewModel.unionId = intent.getStringExtra(UNION_ID) ?: ""
        mViewModel.nick = intent.getStringExtra(NICK_NAME) ?: ""
        mViewModel.avatar = intent.getStringExtra(AVATAR_PATH) ?: ""
        // True selects bind mode with a back button; otherwise the screen is a login step with a
        // skip button.
        if (intent.getBooleanExtra(IS_MY_BIND, false)) {
            findViewById<ImageView>(R.id.iv_back).visibility = View.VISIBLE
            isMyBind = true
        }else{
            isMyBind = false
            findViewById<TextView>(R.id.tv_tiaoguo).visibility = View.VISIBLE
        }
        // The layout is shared with the ordinary login screen, so other login options are hidden
        // and the title and button are relabelled for binding.
        findViewById<TextView>(R.id.tv_env)?.visibility = View.GONE
        findViewById<TextView>(R.id.tv_other)?.visibility = View.GONE
        findViewById<ImageView>(R.id.iv_wechat_login)?.visibility = View.GONE
        findViewById<TextView>(R.id.tv_title)?.text = "绑定手机"
        findViewById<TextView>(R.id.btn_login)?.text = "确认绑定"

        initClickEvent()
        initModelEvent()
    }

    private fun initClickEvent() {
        OLog.i(TAG, "initClickEvent")
        findViewById<EditText>(R.id.et_input_phone).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Enables the code button whenever the field is non-empty, for example after
                // typing one digit, but only when no countdown is active.
                if (countDownTimer == null) findViewById<TextView>(R.id.tv_get_identity).isEnabled =
                    (s?.length ?: 0) > 0
            }
        })

        findViewById<TextView>(R.id.btn_login).setOnClickListener {
            // The login button's selected state mirrors the agreement icon (see the iv_agree
            // handler), so it acts as the consent flag.
            if (!findViewById<TextView>(R.id.btn_login).isSelected) {
                showToastShort(R.string.agree_xieyi_tip)
                return@setOnClickListener
            }
            sendPhoneLogin()
        }

        findViewById<TextView>(R.id.tv_get_identity).setOnClickListener {
            val phoneNumber = findViewById<EditText>(R.id.et_input_phone).text.toString()
            if (TextUtils.isEmpty(phoneNumber.trim())) {
                showToastShort(R.string.input_phone)
                return@setOnClickListener
            }
            // Disabled before the request so repeated taps cannot send duplicates; the error
            // callback re-enables it.
            findViewById<TextView>(R.id.tv_get_identity).isEnabled = false
            // The two modes send the code through different view models, each observed separately
            // in initModelEvent.
            if(isMyBind){
                bindWxOrPhoneViewModel.sendPhoneCode(phoneNumber)
            }else{
                mViewModel.sendPhoneCode(phoneNumber)
            }

        }

        findViewById<TextView>(R.id.tv_xieyi).setOnClickListener {
            RouteManager.toWebAct(this, "用户注册及服务协议", RequestUrl.userAgreementUrl)
        }
        findViewById<TextView>(R.id.tv_privacy_policy).setOnClickListener {
            RouteManager.toWebAct(this, "", RequestUrl.privacyPolicy)
        }
        findViewById<ImageView>(R.id.iv_agree).setOnClickListener {
            findViewById<ImageView>(R.id.iv_agree).isSelected =
                !findViewById<ImageView>(R.id.iv_agree).isSelected
            // Keeps the button's selected state in step with the icon after each toggle.
            findViewById<TextView>(R.id.btn_login).isSelected =
                findViewById<ImageView>(R.id.iv_agree).isSelected
        }

        findViewById<ImageView>(R.id.iv_back).onClick {
            finish()
        }
        findViewById<TextView>(R.id.tv_tiaoguo).onClick {
            OLog.i(TAG, "tv_tiaoguo.onClick")
            // Skip sends empty credentials with SKIP_LOGIN; the result arrives through the
            // userData observer like a normal login.
            mViewModel.loginAndQueryBindInfo("","","",LoginType.SKIP_LOGIN)
        }
    }

    private fun initModelEvent() {
        mViewModel.vCodeData.observe(this) { resultState ->
            parseState(resultState, {
                // The returned value is written straight into the code field before the countdown
                // begins.
                findViewById<EditText>(R.id.et_input_identity).setText(it)
                startCountTime()
            }, {
                showToastShort(it.errorMsg)
                findViewById<TextView>(R.id.tv_get_identity).isEnabled = true
            }, {
                // The third callback also starts the countdown, so the button stays locked in that
                // outcome too.
                startCountTime()
            })
        }

        mViewModel.userData.observe(this) { resultState ->
            parseState(resultState, {
                LoginManagerUtils.saveUserInfo(it)
                initDb()
                // A null isBindStu counts as false, so such users go to GuideBindActivity unless
                // they are instructors.
                if ((it.isBindStu == true) || LoginManagerUtils.isInstructor()) {
                    updateContact()
                } else {
                    GuideBindActivity.launch(this)
                    finish()
                }
            }, {
                showToastShort(it.errorMsg)
            })
        }
        if(isMyBind){
            bindWxOrPhoneViewModel.vCodeData.observe(this){ resultState ->
                parseState(resultState, {
                    findViewById<EditText>(R.id.et_input_identity).setText(it)
                    startCountTime()
                }, {
                    showToastShort(it.errorMsg)
                    findViewById<TextView>(R.id.tv_get_identity).isEnabled = true
                }, {
                    startCountTime()
                })
            }
            bindWxOrPhoneViewModel.bindPhoneState.observe(this){
                if (it is ResultState.Success){
                    val phoneNo = findViewById<EditText>(R.id.et_input_phone).text.toString().trim()
                    // Updates the cached user's mobile fields with the trimmed input and persists
                    // them before closing.
                    LoginManagerUtils.getUserInfo()?.mobileVerified = true
                    LoginManagerUtils.getUserInfo()?.mobilePhone = phoneNo
                    LoginManagerUtils.update(LoginManagerUtils.getUserInfo())
                    finish()
                }else if (it is ResultState.Error){
                    // This one error code opens the account-exists dialog; any other error is
                    // shown as a toast.
                    if(it.error.errCode == 400011204){
                        openBindDialog()
                    }else{
                        showToastShort(it.error.errorMsg)
                    }
                }
            }

            // Every outcome of the logout request, whether success, error or the third case, ends
            // in logout().
            moreFrgViewModel.loginState.observe(this){ resultState ->
                parseState(resultState,{
                    logout()
                },{
                    logout()
                },{
                    logout()
                })
            }
        }
    }

    fun openBindDialog(){
        val dialog = TwoButtonHintDialog()
        dialog.title = "手机账户已存在"
        dialog.confirm = "更换手机"
        dialog.cancel = "换账号登陆"
        // Cancelling starts a logout request whose result is handled by the loginState observer.
        dialog.cancelCallback = {
            moreFrgViewModel.logout()
        }
        dialog.show(supportFragmentManager)
    }

    private fun updateContact() {
        // Both callbacks continue to the main screen, so a failed contact update only gets logged
        // and never blocks login.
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

    private fun goMain() {
        RouteManager.gotoMain(this)
        finish()
    }

    /**
     * The database is keyed by the stored user's id as a string and is skipped when no user is
     * stored, while ComponentInit.init runs either way.
     */
    private fun initDb() {
        val user = CPVDUserData.getUser(this)
        if (user != null) {
            DataBaseManager.getInstance().initDB(user.userId.toString())
        }
        ComponentInit.init()
    }

    /**
     * Each call replaces countDownTimer with a new 60000 ms timer that ticks every 1000 ms.
     */
    private fun startCountTime() {
        countDownTimer =
            CustomDownTimer(
                60 * 1000,
                1000,
                this,
                object : CustomDownTimer.Callback {
                    override fun onProgress(millisInFuture: Long?) {
                        // Shows whole seconds left, for example 45000 ms shows 45, and a null
                        // value shows 0.
                        findViewById<TextView>(R.id.tv_get_identity).text =
                            "${(millisInFuture ?: 0) / 1000} 秒后重发"
                        findViewById<TextView>(R.id.tv_get_identity).isEnabled = false /*不可以点击*/
                    }

                    override fun onFinish() {
                        findViewById<TextView>(R.id.tv_get_identity).isEnabled = true
                        findViewById<TextView>(R.id.tv_get_identity).setText(R.string.btn_verification_text)
                        // Clearing the field lets the phone watcher control the button again.
                        countDownTimer = null
                    }
                })
        countDownTimer!!.start()
    }

    /**
     * Besides the button click, EasyPermissions calls this again after the permission request with
     * PHONE_LOGIN_CODE is granted.
     */
    @AfterPermissionGranted(PHONE_LOGIN_CODE)
    fun sendPhoneLogin() {
        val phoneNumber = findViewById<EditText>(R.id.et_input_phone).text.toString()
        val password = findViewById<EditText>(R.id.et_input_identity).text.toString()
        // The checks trim the input to reject blank values, but the untrimmed text is what gets
        // sent.
        if (TextUtils.isEmpty(phoneNumber.trim())) {
            showToastShort(R.string.input_phone)
            return
        }
        if (TextUtils.isEmpty(password.trim())) {
            showToastShort(R.string.input_password)
            return
        }

        // In bind mode the entered code is used to bind the phone, and otherwise it logs in by SMS
        // with an empty third argument.
        if(isMyBind){
            bindWxOrPhoneViewModel.bindPhone(phoneNumber,password)
        }else{
            mViewModel.loginAndQueryBindInfo(
                phoneNumber, password
                , "", LoginType.SMS_LOGIN
            )
        }

    }

    /**
     * Only the first text is shown, and with no arguments the dialog gets an empty title.
     */
    override fun showProgress(vararg text: String) {
        if (text.isNotEmpty())
            showProgressDialog(text[0])
        else
            showProgressDialog("")
    }

    override fun hideProgress() {
        hideProgressNoTitleDialog()
    }

}
