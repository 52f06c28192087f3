package com.android.game;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  
  public static final String APPLICATION_ID = "com.android.game";
  
  public static final String BUILD_TYPE = "release";
  
  public static final String FLAVOR = "";
  
  public static final int VERSION_CODE = 1;
  
  public static final String VERSION_NAME = "1.0.161";
  
  public static final String PROJECT_NAME = "mannga";
  
  public static final String RELEASE_VERSION = "1.0.161";
  
  public static final String MODE = "auto";
  
  public static final String MAX_PREFIX = "mannga-max-";
  
  public static final String CHANNEL = "";
  
  public static final String SUB_CHANNEL = "";
  
  public static final String PRIMARY_SWITCH = "off";
  
  public static final String SECONDARY_SWITCH = "off";
  
  public static final String EXTRA_KEY = "";
  
  public static final String EXTRA_VALUE = "";
  
  public static final String PROFILE = "default";
  
  public static final int CONFIG_LEVEL = 1;
}
