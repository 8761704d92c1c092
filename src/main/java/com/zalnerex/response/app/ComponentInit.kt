/*
 * Passes the logged-in user id to the common library, registers two named base URLs for its
 * network layer, both built from the platform base URL, and logs what they resolve to.
 */
package com.zalnerex.response.app

import com.sydalor.lib.EnvironmentManager
import com.xh.response.libcommon.config.LibNetConfig
import com.xh.response.libcommon.manager.LibUserManager
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.log.OLog

object ComponentInit {
    fun init() {
        LibUserManager.get().setUserId(LoginManagerUtils.getUserId())
        LibNetConfig.addBaseUrl("parent-child-letters-par", EnvironmentManager.PLATFORM_BASE_URL)
        // Same host as the previous key with /taskreward appended.
        LibNetConfig.addBaseUrl("task-reward-par", "${EnvironmentManager.PLATFORM_BASE_URL}/taskreward")

        OLog.i(
            "ComponentInit",
            "init LettersParRequestModel baseUrl:${LibNetConfig.getBaseUrl("parent-child-letters-par")}  " +
                    "BaseRequestModel url:${LibNetConfig.getBaseUrl("task-reward-par")}"
        )
    }
}
