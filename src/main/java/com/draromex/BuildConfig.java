package com.draromex;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.draromex";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pc";
  public static final int VERSION_CODE = 301001;
  public static final String VERSION_NAME = "v3.1.1";
}
