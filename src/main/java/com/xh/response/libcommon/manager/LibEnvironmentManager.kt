package com.xh.response.libcommon.manager

import com.sydalor.lib.EnvironmentManager

/**
 * The environment (by its display name) the app runs against.
 */
object LibEnvironmentManager {

    @Volatile
    private var env: String? = null

    fun initEnv(env: String) {
        this.env = env
    }

    /** Production until the app sets another environment. */
    fun isProduction(): Boolean =
        env == null || env == EnvironmentManager.Environment.PRODUCTION.displayName
}
