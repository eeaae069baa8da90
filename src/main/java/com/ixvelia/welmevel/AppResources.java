/*
 * Holds integer constants in nested holder classes named drawable, id, layout, mipmap, string,
 * style and xml, one public static int per entry. There is no logic here: other code reads these
 * fields by name and passes the values on. The outer class and every holder have a private
 * constructor, so none of them can be instantiated from outside.
 */
package com.ixvelia.welmevel;

public final class AppResources {
  private AppResources() {
  }

  /**
   * The drawable and mipmap holders both declare ic_launcher, but with different values, so the
   * holder a caller names decides which int it gets.
   */
  public static final class drawable {
    public static int bg_blur_d2u = 2131230876;

    public static int bg_blur_u2d = 2131230877;

    public static int welmevel_cursor_drawable = 2131231152;

    public static int ic_launcher = 2131231182;

    public static int ic_launcher_background = 2131231183;

    public static int ic_launcher_foreground = 2131231184;

    private drawable() {
    }
  }

  public static final class id {
    public static int affirm_btn = 2131296352;

    public static int cancel_btn = 2131296454;

    public static int iv_blur_bottom = 2131296828;

    public static int iv_blur_top = 2131296829;

    public static int sv_center_content = 2131297409;

    public static int tvDesc = 2131297488;

    /**
     * tv_title has the same value, 2131297784, as AppWidgetResources.id.tv_title, so either field
     * yields the same int.
     */
    public static int tv_title = 2131297784;

    private id() {
    }
  }

  public static final class layout {
    public static int dialog_mainland_privacy = 2131492966;

    private layout() {
    }
  }

  public static final class mipmap {
    public static int ic_launcher = 2131689472;

    public static int ic_launcher_foreground = 2131689473;

    public static int ic_launcher_round = 2131689474;

    private mipmap() {
    }
  }

  public static final class string {
    public static int app_name = 2131886582;

    public static int com_google_firebase_crashlytics_mapping_file_id = 2131886609;

    public static int default_web_client_id = 2131886702;

    public static int gcm_defaultSenderId = 2131886716;

    public static int google_api_key = 2131886717;

    public static int google_app_id = 2131886718;

    public static int google_crash_reporting_api_key = 2131886719;

    public static int google_storage_bucket = 2131886720;

    public static int project_id = 2131886884;

    private string() {
    }
  }

  public static final class style {
    public static int Theme_TEO_WelmeVel = 2131952325;

    private style() {
    }
  }

  public static final class xml {
    public static int locales_config = 2132082694;

    public static int network_security_config_debug = 2132082695;

    public static int network_security_config_release = 2132082696;

    private xml() {
    }
  }
}
