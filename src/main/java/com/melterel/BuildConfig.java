package com.melterel;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.melterel.partner";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "melterelPartner";
  public static final int VERSION_CODE = 406;
  public static final String VERSION_NAME = "5.7";
  public static final Boolean REST = Boolean.parseBoolean("true");
  public static final Boolean SYRIA = Boolean.parseBoolean("false");
}
