package com.sysafen.anywher;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean LOG_DEBUG = true;
  public static final String APPLICATION_ID = "com.sysafen.anywher.apptest";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "shanwei";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  public static final String HTTP_HOST = "203.0.113.5";
  public static final String HTTP_PATH = "";
  public static final String HTTP_PORT = "7001";
  public static final String FLAVORS_NAME = "shanwei";
}
