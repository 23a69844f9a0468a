package com.dalterix.dravirex;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dalterix.dravirex";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "launchpad";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String FRESHCHAT_APP_ID = "";
  public static final String FRESHCHAT_APP_KEY = "";
}
