package com.dravirex.viewmodel;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.dravirex.viewmodel";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "launchpad";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String APP_HASH_STRING = "YOUR_APP_HASH";
}
