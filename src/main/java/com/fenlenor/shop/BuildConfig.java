package com.fenlenor.shop;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.fenlenor.shop";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.12.1";
  public static final int VERSION_CODE = 2121;
}
