package com.obrerix.sports_dv;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.obrerix.sports_dv";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Sports_DV";
  public static final int VERSION_CODE = 106;
  public static final String VERSION_NAME = "2.59";
  public static final boolean GOOGLE_Play = false;
  public static final boolean mode_Denver = false;
  public static final boolean mode_JOY = false;
}
