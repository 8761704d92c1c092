package com.xh.xhcore.common.config

/**
 * The app's settings for the base library; the application overrides what differs.
 */
open class BaseXHAppConfig {
    /** The app's id, sent with logins and uploads. */
    open fun getAppId(): String = ""

    /** Sent with each V2 signature as Xh-Sign-Source. */
    open fun getSignSource(): String = getAppId()

    /** Whether requests are signed (V2). */
    open fun useV2Sign(): Boolean = false

    /** Debug builds also write verbose, debug and info log lines. */
    open fun isAppBuildTypeDebug(): Boolean = false

    /** An in-house build. */
    open fun isInside(): Boolean = false

    /** Whether a native crash collector is started. */
    open fun isInitXCrash(): Boolean = false

    /** Whether device information is collected at start. */
    open fun isObtainDeviceInfo(): Boolean = false

    /** Density adaptation; null keeps the system density. */
    open fun getDensityConfigBuilder(): DensityConfigBuilder? = null

    /** Whether base screens bind and unbind ButterKnife themselves. */
    open fun isAutoBindUnbindButterKnife(): Boolean = false
}
