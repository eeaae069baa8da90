package com.ixvelia.welmevel.hothotel;

public final class R {
  private R() {}

  public static final class color {
    public static int black = 2131099682;
    public static int home_hotel_cover_bg = 2131099850;
    public static int home_hotel_score = 2131099851;
    public static int item_pressing_effect = 2131099862;
    public static int transparent = 2131100636;
    public static int white = 2131100679;

    private color() {}
  }

  public static final class drawable {
    public static int home_hotel_cover_bg = 2131231182;
    public static int home_hotel_default_img = 2131231183;
    public static int home_hotel_empty_bg = 2131231184;
    public static int home_hotel_item_bg = 2131231186;
    public static int home_hotel_score_bg = 2131231187;
    public static int home_hotel_shape_tab_indicator = 2131231188;
    public static int icon_home_hotel_bar = 2131231278;
    public static int icon_home_hotel_bar_normal = 2131231279;
    public static int icon_home_hotel_hot = 2131231282;
    public static int icon_home_hotel_see_more = 2131231286;

    private drawable() {}
  }

  public static final class id {
    public static int cl_hotel = 2131296516;
    public static int cl_see_more = 2131296532;
    public static int cv_hotel = 2131296596;
    public static int iv_hot = 2131296929;
    public static int iv_hotel = 2131296930;
    public static int iv_no_hotel = 2131296957;
    public static int iv_see_more = 2131296991;
    public static int rb_hotel = 2131297362;
    public static int rv_hotel = 2131297410;
    public static int see_more = 2131297470;
    public static int tab_layout = 2131297546;
    public static int tv_hotel_name = 2131297791;
    public static int tv_hotel_price = 2131297792;
    public static int tv_hotel_reviews = 2131297795;
    public static int tv_hotel_score = 2131297796;
    public static int tv_hotel_tag = 2131297798;
    public static int tv_no_hotel = 2131297873;
    public static int tv_see_more = 2131297949;
    public static int tv_separate = 2131297951;
    public static int tv_total_score = 2131298002;
    public static int view_cover = 2131298054;
    public static int view_pager = 2131298083;
    public static int view_score_bg = 2131298094;

    private id() {}
  }

  public static final class layout {
    public static int fragment_home_base_hotel = 2131492996;
    public static int fragment_home_hotel_list = 2131492997;
    public static int home_hotel_list_empty_view = 2131493018;
    public static int item_tab_daily_hot = 2131496704;
    public static int item_home_hotel_image = 2131493044;
    public static int item_home_hotel_list = 2131493045;

    private layout() {}
  }

  public static final class string {
    public static int app_70001_home_hotel_see_more = 2131886212;
    public static int app_70001_home_hotel_see_more_hint = 2131886213;

    private string() {}
  }

  public static final class style {
    public static int Home_Hotel_Tab_normal = 2131951946;
    public static int Home_Hotel_Tab_selected = 2131951947;

    private style() {}
  }
}
