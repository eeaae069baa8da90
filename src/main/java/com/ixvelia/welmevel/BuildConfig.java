package com.ixvelia.welmevel;

public final class BuildConfig {
  public static final Boolean DEBUG = Boolean.FALSE;
  public static final Boolean enableAspect = DEBUG;
  public static final Boolean encrypt = Boolean.TRUE;
  public static final String ENV_WEB_URL = "https://www.travel.example/";
  public static final String EXP_VERSION = "1.40.0";
  public static final String FLIGHT_URL = "https://app.travel.example/";
  public static final String HOST_URL = "https://app.travel.example/";
  public static final String HOTEL_URL = "https://www.travel.example/";
  public static final String MARKET = "Google";
  public static final String PKG_TYPE = "正式包";
  public static final String REF_ID = "2000334635";
  public static final String TRAIN_URL = "https://www.travel.example/";
  public static final String UPDATE_URL = "https://play.google.com/store/apps/details?id=com.example.travelapp";
  public static final int VERSION_CODE = 50089;
  public static final String VERSION_NAME = "1.40.0";
  public static final String isGPSign = "true";
  public static final String APPLICATION_ID = "com.example.travelapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "googleProd";
  public static final String FLAVOR_env = "prod";
  public static final String FLAVOR_market = "google";
}
