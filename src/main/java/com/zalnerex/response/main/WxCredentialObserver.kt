/*
 * Takes a credential entity and starts a WeChat authorization request, using the entity's state
 * value and the userinfo scope.
 */
package com.zalnerex.response.main

import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.xh.xhcore.common.base.XhBaseApplication
import com.zalnerex.response.login.entity.WxCredentialEntity

private const val WX_APP_ID = "YOUR_WECHAT_APP_ID"

private object WxCredentialObserver : (WxCredentialEntity) -> Unit {
    override fun invoke(entity: WxCredentialEntity) {
        val api = WXAPIFactory.createWXAPI(
            XhBaseApplication.getXhBaseApplication(), WX_APP_ID, true
        )

        // The request is sent only if registering the app id succeeds; otherwise nothing happens.
        if (api.registerApp(WX_APP_ID)) {
            val bean = SendAuth.Req()
            bean.scope = "snsapi_userinfo"
            bean.state = entity.getState()
            api.sendReq(bean)
        }
    }
}
