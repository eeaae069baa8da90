package com.ixvelia.welmevel.message;

public final class R {
  private R() {}

  public static final class color {
    public static int msg_global_bg = 2131100480;

    private color() {}
  }

  public static final class drawable {
    public static int icon_home_menu_delete = 2131231295;

    public static int icon_home_menu_setting = 2131231298;

    public static int message_bg_btn_main_normal = 2131231451;

    private drawable() {}
  }

  public static final class id {
    public static int btn_empty = 2131296428;

    public static int cv_delete = 2131296591;

    public static int cv_setting = 2131296600;

    public static int img_empty = 2131296788;

    public static int layout_top = 2131297074;

    public static int ll_empty = 2131297124;

    public static int ll_menus = 2131297136;

    public static int nsv_empty = 2131297277;

    public static int tv_empty_hint = 2131297748;

    public static int tv_empty_info = 2131297749;

    public static int tv_line = 2131297836;

    public static int tv_title = 2131297984;

    public static int web_container = 2131298131;

    private id() {}
  }

  public static final class layout {
    public static int fragment_web_message = 2131493000;

    public static int layout_web_empty = 2131493200;

    private layout() {}
  }

  public static final class string {
    public static int app_70001_message_login = 2131886351;

    public static int app_70001_message_login_info = 2131886352;

    public static int app_70001_message_no_notifications = 2131886353;

    public static int app_70001_message_notification = 2131886354;

    private string() {}
  }

  public static final class style {
    public static int BottomSheetDialog = 2131951913;

    public static int bottomSheetStyleWrapper = 2131952855;

    private style() {}
  }
}
