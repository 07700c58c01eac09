package com.quadaza.welltrax;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String APPLICATION_ID = "com.quadaza.welltrax";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 7949;

  public static final String VERSION_NAME = "7.9.4.9";

  public static final String COMPANY_NAME = null;

  public static final String SERVER_URL = null;
}
