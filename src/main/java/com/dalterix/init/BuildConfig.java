package com.dalterix.init;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dalterix.init";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "launchpad";
  public static final String GCM_TOPIC = "LAUNCHPAD";
  public static final boolean PUSH_NOTIFICATION_ENABLED = true;
  public static final boolean DYNAMIC_LANGUAGE_ENABLED = false;
  public static final int VERSION_CODE = 17;
  public static final String VERSION_NAME = "2.6";
}
