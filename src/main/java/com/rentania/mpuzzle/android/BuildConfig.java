package com.rentania.mpuzzle.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.rentania.mpuzzle.gp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "marketChristmas";
  public static final int VERSION_CODE = 366;
  public static final String VERSION_NAME = "5.8.1";
  public static final boolean ad_enabled = true;
  public static final String ANALYTICS_SERVER_URL = "https://analytics.example/";
  public static final String CROSS_PROMO_SERVER_URL = "https://promo.example/";
  public static final String SOCIAL_SERVER_URL = "https://social.example/";
  public static final String LEGACY_SERVER_URL = "https://store.example/";
  public static final String LOGIN_SERVER_URL = "https://login.example/";
  public static final String GCM_SERVER_URL = "https://login.example:8011/";
  public static final String USER_DATA_URL = "https://userdata.example/c2s";
  public static final String FLAVOR_SHOP = "market";
  public static final String FLAVOR_HOLIDAY = "christmas";
}
