package com.ixvelia.welmevel;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int ic_launcher_background = 2131099861;
  }

  public static final class drawable {
    private drawable() {}

    public static int bg_blur_d2u = 2131230877;

    public static int bg_blur_u2d = 2131230878;

    public static int welmevel_cursor_drawable = 2131231206;

    public static int ic_launcher_background = 2131231241;

    public static int ic_launcher_foreground = 2131231242;

    public static int icon_launcher = 2131231312;
  }

  public static final class id {
    private id() {}

    public static int affirm_btn = 2131296352;

    public static int cancel_btn = 2131296462;

    public static int iv_blur_bottom = 2131296875;

    public static int iv_blur_top = 2131296876;

    public static int sv_center_content = 2131297535;

    public static int tvDesc = 2131297625;

    public static int tv_title = 2131297984;
  }

  public static final class layout {
    private layout() {}

    public static int dialog_mainland_privacy = 2131492968;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131689472;

    public static int ic_launcher_foreground = 2131689473;

    public static int ic_launcher_round = 2131689474;
  }

  public static final class string {
    private string() {}

    public static int app_name = 2131886590;

    public static int com_google_firebase_crashlytics_mapping_file_id = 2131886618;

    public static int com_google_firebase_crashlytics_version_control_info = 2131886619;

    public static int default_web_client_id = 2131886715;

    public static int gcm_defaultSenderId = 2131886730;

    public static int google_api_key = 2131886731;

    public static int google_app_id = 2131886732;

    public static int google_crash_reporting_api_key = 2131886733;

    public static int google_storage_bucket = 2131886734;

    public static int project_id = 2131886912;
  }

  public static final class style {
    private style() {}

    public static int Theme_TEO_WelmeVel = 2131952351;
  }

  public static final class xml {
    private xml() {}

    public static int locales_config = 2132082695;

    public static int network_security_config_debug = 2132082696;

    public static int network_security_config_release = 2132082697;
  }
}
