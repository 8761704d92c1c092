/*
 * Receives results that the WeChat SDK sends back, such as login authorization, and turns them
 * into app events. onCreate and onNewIntent both hand the incoming intent to the SDK, which then
 * calls onReq or onResp on this activity. A successful authorization posts a WxLoginEvent with the
 * code and state on the default EventBus, and any error shows a short toast. The activity finishes
 * in every callback, with no transition animation after a response.
 */
package com.zalnerex.response.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.matrix.trace.core.AppMethodBeat
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.xh.xhcore.common.http.strategy.LogUtils
import com.zalnerex.response.event.WxLoginEvent
import com.zalnerex.response.ext.showToastShort
import org.greenrobot.eventbus.EventBus

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private var api: IWXAPI? = null

    companion object {
        const val TAG = "WXEntryActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(7482)
        super.onCreate(savedInstanceState)

        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID", false)

        // An exception from intent handling is printed, not thrown, so it does not crash the
        // activity.
        try {
            api?.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        AppMethodBeat.o(7482)
    }

    override fun onNewIntent(intent: Intent?) {
        AppMethodBeat.i(7491)
        super.onNewIntent(intent)
        LogUtils.d(TAG, "onNewIntent")
        try {
            api?.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppMethodBeat.o(7491)
    }

    /**
     * Requests that start in WeChat are not handled here, so the activity just closes.
     */
    override fun onReq(baseReq: BaseReq) {
        AppMethodBeat.i(7497)
        finish()
        AppMethodBeat.o(7497)
    }

    override fun onResp(baseResp: BaseResp) {
        AppMethodBeat.i(7508)
        LogUtils.d(
            TAG, "onResp errCode = " + baseResp.errCode
                    + ",errStr = " + baseResp.errStr
        )
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK && baseResp.type == ConstantsAPI.COMMAND_SENDAUTH) {   //仅处理登录授权的回调
            // The cast holds only because the check above confirmed an authorization response;
            // other successful responses reach finish with no event.
            val code = (baseResp as SendAuth.Resp).code
            val state = baseResp.state

            EventBus.getDefault().post(WxLoginEvent(auth = code, state = state))
        }

        // This runs for every failed response, so a cancelled login also shows the error text.
        if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
            baseResp.errStr.showToastShort()
        }
        finish()
        //去掉页面切换的动画
        overridePendingTransition(0, 0)
        AppMethodBeat.o(7508)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }
}
