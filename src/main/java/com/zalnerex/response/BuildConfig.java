package com.zalnerex.response;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.zalnerex.response";
  public static final String BUILD_TYPE = "release";
  public static final String PROJECT_ENV = "Production";
  public static final String BUILD_TIME_MILLIS_FORMATTED = "20250609/10:18:14.449";
  public static final String SERVER_URL = "https://restapi.getui.com/";
  public static final boolean TINKER_ENABLE = Boolean.parseBoolean("false");
  // Fields from default config.
  public static final int VERSION_CODE = 2650;
  public static final String VERSION_NAME = "v2.65.6.20250609";
}
