package com.abc.adgame.u8sdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.abc.adgame.u8sdk";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.28";
  public static final int VERSION_CODE = 28;
}
