package com.huawei.ads;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.huawei.ads";
  public static final String BUILD_TYPE = "release";
}
