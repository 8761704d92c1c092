/*
 * The settings screen fills its rows from the stored user in LoginManagerUtils, then sends each
 * edit to MoreFrgViewModel, or to LoginViewModel for WeChat credentials. Each server answer comes
 * back as LiveData in initObserver. On success it is written into the cached user info and saved
 * with LoginManagerUtils.update. WeChat binding is a round trip: registerWx yields a credential,
 * its state goes into a SendAuth request, the result comes back as a WxLoginEvent, and
 * handleWxEvent passes it to wxBind.
 */
package com.zalnerex.response.main

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.xh.xhcore.common.base.XhBaseApplication
import com.xh.xhcore.common.util.XHAppUtil
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.common.Constants
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.databinding.ActivityUserSettingBinding
import com.zalnerex.response.dialog.CommonDialogCallback
import com.zalnerex.response.dialog.CommonDoubleDialog
import com.zalnerex.response.dialog.CommonInputDialog
import com.zalnerex.response.dialog.CommonTipDialog
import com.zalnerex.response.event.WxLoginEvent
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.login.viewmodel.LoginViewModel
import com.zalnerex.response.main.viewmodel.MoreFrgViewModel
import com.zalnerex.response.other.AboutUsActivity
import com.zalnerex.response.other.ApplyDestroyAcountActivity
import com.zalnerex.response.other.ComplaintActivity
import com.zalnerex.response.other.SecurityCenterActivity
import com.zalnerex.response.util.onClick
import com.zalnerex.response.util.showView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 设置：姓名、手机号、微信绑定、新消息通知、安全中心、注销账号、关于、退出登录
 */
class UserSettingActivity : BaseVmActivity<MoreFrgViewModel>() {
    /** The name being set; shown and stored once the server accepts it. */
    var name: String? = null

    /**
     * Set first in initView; every click handler and observer reads it, so initClick and
     * initObserver run only after it is bound.
     */
    private lateinit var binding: ActivityUserSettingBinding
    /**
     * A second view model beside mViewModel, used here only to fetch the credential that starts
     * WeChat authorisation.
     */
    private val loginViewModel by viewModels<LoginViewModel>()

    override fun getLayoutResId() = R.layout.activity_user_setting

    override fun userEventBus(): Boolean = true

    override fun initView() {
        binding = ActivityUserSettingBinding.bind(mRootView!!)
        // The dialog opens with this value, and the name-change success handler shows and stores
        // it.
        name = LoginManagerUtils.getUserName()
        binding.tvName.text = name
        binding.tvPhone.text = LoginManagerUtils.getMobile()
        binding.tvVersion.text = XHAppUtil.getVersionName()
        updateBindState()
        val userInfo = LoginManagerUtils.getUserInfo()
        // The row shows only when the server sent a permission value at all; with null it is
        // hidden and the switch starts unchecked.
        binding.clNewmsgNotification.showView(userInfo?.newMsgNotificationPermission != null)
        // The change listener is attached only later in initClick, so setting the start state here
        // sends no request.
        binding.switchNewmsgNotification.setCheckedImmediatelyNoEvent(userInfo?.newMsgNotificationPermission == true)
        initClick()
        initObserver()
    }

    private fun initClick() {
        binding.llName.onClick {
            CommonInputDialog.newInstance("姓名", "请输入", 10, object : CommonDialogCallback<String> {
                override fun onSure(data: String?): Boolean {
                    // A null or empty entry is refused with a toast and onSure returns false.
                    if (data.isNullOrEmpty()) {
                        showToastShort("姓名不能为空")
                        return false
                    }
                    // Set before the request because the success branch of changeNameState reads
                    // name, not the server reply, to update the view and stored user.
                    name = data
                    mViewModel.changeName(data)
                    return true
                }

                override fun cancel() {}
            }, content = name).show(supportFragmentManager)
        }
        binding.tvWxBinding.onClick {
            // When already bound, a tap does nothing; otherwise the credential arrives through
            // wxCredentialEntity.
            if (!LoginManagerUtils.getWeChatVerified()) {
                loginViewModel.registerWx()
            }
        }
        // Each toggle sends the new value at once; a failure flips the switch back in the
        // resultData observer.
        binding.switchNewmsgNotification.setOnCheckedChangeListener { _, isChecked ->
            mViewModel.setMessageNotifyPermission(isChecked)
        }
        binding.llSecurityCenter.onClick { startActivity(Intent(this, SecurityCenterActivity::class.java)) }
        binding.llDeleteAccount.onClick { startActivity(Intent(this, ApplyDestroyAcountActivity::class.java)) }
        binding.llHandleComplaint.onClick { startActivity(Intent(this, ComplaintActivity::class.java)) }
        binding.llAbout.onClick { startActivity(Intent(this, AboutUsActivity::class.java)) }
        binding.tvLogout.onClick {
            CommonDoubleDialog.newInstance("退出登录", "确定退出当前账号吗？", callback = object : CommonDialogCallback<Any> {
                override fun onSure(data: Any?): Boolean {
                    mViewModel.logout()
                    return true
                }

                override fun cancel() {}
            }).show(supportFragmentManager)
        }
    }

    private fun initObserver() {
        mViewModel.changeNameState.observe(this) {
            parseState(it, {
                binding.tvName.text = name
                // When there is no cached user info, the assignment is skipped and update receives
                // null.
                LoginManagerUtils.getUserInfo()?.userName = name
                LoginManagerUtils.update(LoginManagerUtils.getUserInfo())
            }, { e -> showToastShort(e.errorMsg) })
        }
        // The session ends whether the server confirms the logout or not.
        mViewModel.loginState.observe(this) {
            parseState(it, { logout() }, { logout() })
        }
        mViewModel.bindWxState.observe(this) {
            parseState(it, {
                LoginManagerUtils.getUserInfo()?.weChatVerified = true
                LoginManagerUtils.update(LoginManagerUtils.getUserInfo())
                updateBindState()
            }, { e ->
                when (e.errCode) {
                    // These two error codes open the tip that the WeChat is bound to another
                    // account; any other error shows the server message.
                    400012014, 400012015 -> openWxBindDialog()
                    else -> showToastShort(e.errorMsg)
                }
            })
        }
        mViewModel.resultData.observe(this) {
            parseState(it, { enabled ->
                LoginManagerUtils.getUserInfo()?.newMsgNotificationPermission = enabled
                LoginManagerUtils.update(LoginManagerUtils.getUserInfo())
            }, { e ->
                binding.switchNewmsgNotification.setCheckedImmediatelyNoEvent(!binding.switchNewmsgNotification.isChecked)
                showToastShort(e.errorMsg)
            })
        }
        loginViewModel.wxCredentialEntity.observe(this) {
            parseState(it, { entity ->
                val api = WXAPIFactory.createWXAPI(XhBaseApplication.getXhBaseApplication(), Constants.WX_APP_ID, true)
                if (api.registerApp(Constants.WX_APP_ID)) {
                    val req = SendAuth.Req()
                    req.scope = "snsapi_userinfo"
                    req.state = entity.state
                    api.sendReq(req)
                }
            }, { e -> showToastShort(e.errorMsg) })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleWxEvent(event: WxLoginEvent) {
        // Runs on the main thread; the auth and state from WeChat go to the server to finish the
        // binding.
        mViewModel.wxBind(event.auth, event.state)
    }

    private fun updateBindState() {
        val verified = LoginManagerUtils.getWeChatVerified()
        // Bound shows 已绑定 and hides the tvBinding hint; unbound shows 去绑定 and the hint.
        binding.tvWxBinding.text = if (verified) "已绑定" else "去绑定"
        binding.tvWeixin.visibility = View.VISIBLE
        binding.tvBinding.showView(!verified)
    }

    /** This WeChat is bound to another account. */
    fun openWxBindDialog() {
        CommonTipDialog.newInstance("该微信已绑定其他账号，请更换微信后重试").show(supportFragmentManager)
    }
}
