package com.xh.response.libcommon

import com.xh.xhcore.common.base.XhBaseApplication

/**
 * The application base of an app built on the modules: the base library's set-up (XhBaseApplication
 * with the app's config), then the app's own root urls (initRootUrlMap).
 */
abstract class LibBaseApplication : XhBaseApplication() {

    abstract fun getAppId(): String

    abstract fun getApplicationId(): String

    /** Keys of the app's own services, null when the app has none; nothing here reads them. */
    abstract fun getC(): String?

    abstract fun getM(): String?

    abstract fun getS(): String?

    /** Registers the app's base urls; called once the base library is set up. */
    abstract fun initRootUrlMap()

    override fun onCreate() {
        super.onCreate()
        initRootUrlMap()
    }
}
