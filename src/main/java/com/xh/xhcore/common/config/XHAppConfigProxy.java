/*
 * A process-wide holder whose getters forward each question to the config last passed to init.
 * Callers therefore never need to know the application's own config class.
 */
package com.xh.xhcore.common.config;

/**
 * Holds the application's {@link BaseXHAppConfig} (set by XhBaseApplication) and answers for it;
 * before that, the defaults of BaseXHAppConfig.
 */
public final class XHAppConfigProxy {

    private static final XHAppConfigProxy INSTANCE = new XHAppConfigProxy();

    /**
     * This field is volatile, so a config installed by init on one thread is seen by getters on
     * others. It never holds null.
     */
    private volatile BaseXHAppConfig config = new BaseXHAppConfig();

    private XHAppConfigProxy() {
    }

    public static XHAppConfigProxy getInstance() {
        return INSTANCE;
    }

    public void init(BaseXHAppConfig config) {
        // A null argument leaves the current config in place.
        if (config != null) {
            this.config = config;
        }
    }

    public String getAppId() {
        return config.getAppId();
    }

    public String getSignSource() {
        return config.getSignSource();
    }

    public boolean useV2Sign() {
        return config.useV2Sign();
    }

    public boolean isAppBuildTypeDebug() {
        return config.isAppBuildTypeDebug();
    }

    public boolean getAutoBindUnbindButterKnife() {
        return config.isAutoBindUnbindButterKnife();
    }

    public DensityConfigBuilder getDensityConfigBuilder() {
        return config.getDensityConfigBuilder();
    }
}
