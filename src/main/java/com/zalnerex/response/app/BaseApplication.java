/*
 * Application subclass that sets up MMKV storage and the provider authority before the base
 * library attaches, then hands the library its configuration: a fixed app id, the application id
 * from BuildConfig, and an anonymous BaseXHAppConfig. getAppConfig builds a new config object on
 * each call. Most methods wrap their body in AppMethodBeat.i and AppMethodBeat.o calls that share
 * one id, and every return path calls o.
 */
package com.zalnerex.response.app;

import android.content.Context;
import android.util.Pair;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.xh.response.libcommon.LibBaseApplication;
import com.xh.xhcore.common.config.BaseXHAppConfig;
import com.xh.xhcore.common.config.DensityAdaptationMode;
import com.xh.xhcore.common.config.DensityConfigBuilder;
import com.xh.xhcore.common.config.XHAppConfigProxy;
import com.zalnerex.provider.constants.AuthorityUris;
import com.zalnerex.response.BuildConfig;
import com.zalnerex.response.util.MMKVUtil;

public class BaseApplication extends LibBaseApplication {

  private static final String APP_ID = "CA112001";

  /**
   * Mutable and static, and the config's useV2Sign() reads it on every call, so a change affects
   * later calls on configs that already exist.
   */
  public static boolean useV2Sign = true;

  @Override
  protected void attachBaseContext(Context base) {
    AppMethodBeat.i(12721);
    // 首先初始化MMKV
    MMKVUtil.initMMKV(base);
    // 初始化AuthorityUris
    AuthorityUris.setAuthorityUris("com.zalnerex.response.provider.AuthorityProvider");
    // MMKV and the provider authority are set before the superclass attach runs, so they are in
    // place for any setup that runs inside it.
    super.attachBaseContext(base);
    AppMethodBeat.o(12721);
  }

  @Override
  public void onCreate() {
    AppMethodBeat.i(12723);
    super.onCreate();
    AppMethodBeat.o(12723);
  }

  @Override
  public void initRootUrlMap() {
  }

  @Override
  protected BaseXHAppConfig getAppConfig() {
    AppMethodBeat.i(12725);
    BaseXHAppConfig baseXHAppConfig = new BaseXHAppConfig() {
      @Override
      public boolean isAppBuildTypeDebug() {
        return true;
      }

      @Override
      public String getAppId() {
        return APP_ID;
      }

      @Override
      public boolean isInside() {
        return true;
      }

      @Override
      public boolean isInitXCrash() {
        return false;
      }

      @Override
      public boolean useV2Sign() {
        return useV2Sign;
      }

      @Override
      public boolean isObtainDeviceInfo() {
        return false;
      }

      @Override
      public String getSignSource() {
        AppMethodBeat.i(12726);
        // Reads the app id back through the config proxy instead of returning APP_ID directly.
        String str = XHAppConfigProxy.getInstance().getAppId();
        AppMethodBeat.o(12726);
        return str;
      }

      @Override
      public DensityConfigBuilder getDensityConfigBuilder() {
        AppMethodBeat.i(12728);
        // Screens are scaled by width against a 375 by 1024 base size, and the system font size
        // setting is kept from changing text size.
        DensityConfigBuilder densityConfigBuilder = new DensityConfigBuilder()
            .setDensityAdaptationMode(DensityAdaptationMode.ADAPTATION_MODE_WIDTH)
            .setIsForbidFontSizeChangeBySystem(true)
            .setDensityAdaptationBasicWidthHeight(new Pair<>(375f, 1024f));
        AppMethodBeat.o(12728);
        return densityConfigBuilder;
      }

    };
    AppMethodBeat.o(12725);
    return baseXHAppConfig;
  }

  @Override
  public String getAppId() {
    return APP_ID;
  }

  @Override
  public String getApplicationId() {
    return BuildConfig.APPLICATION_ID;
  }

  @Override
  public String getC() {
    return null;
  }

  @Override
  public String getM() {
    return null;
  }

  @Override
  public String getS() {
    return null;
  }

}
