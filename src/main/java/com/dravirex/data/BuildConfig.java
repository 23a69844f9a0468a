package com.dravirex.data;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dravirex.data";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "launchpad";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String API_BASE_URL = "https://lms.example/InductAPI/public/index.php/v1/";
  public static final int CONTENT_DB_VERSION = 14;
  public static final int USER_DB_VERSION = 12;
  public static final int ANALYTICS_APP_ID = 0;
  public static final boolean ANALYTICS_ENABLED = true;
  public static final String MIXPANEL_TOKEN = "";
}
