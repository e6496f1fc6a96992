package com.galbelio.tmc;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galbelio.tmc";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.1.0";
  public static final boolean LOG_DEBUG = false;
  public static final String BASE_URL = "https://203.0.113.10:8084/";
  public static final String APK_FILENAME = "zhuangjian.apk";
}
