package com.ixvelia.welmevel.appwidget;

public final class R {
  private R() {}

  public static final class dimen {
    private dimen() {}

    public static int widget_item_height = 2131166117;

    public static int widget_item_height_big = 2131166118;

    public static int widget_item_height_small = 2131166119;

    public static int widget_item_icon_width = 2131166120;

    public static int widget_item_text = 2131166121;

    public static int widget_item_text_top = 2131166122;

    public static int widget_item_width = 2131166123;

    public static int widget_item_width_big = 2131166124;

    public static int widget_item_width_small = 2131166125;
  }

  public static final class drawable {
    private drawable() {}

    public static int bg_widget = 2131230948;

    public static int bg_widget_btn_claim = 2131230949;

    public static int bg_widget_btn_claim_large = 2131230950;

    public static int bg_widget_empty_fang = 2131230951;

    public static int bg_widget_empty_lang = 2131230952;

    public static int bg_widget_large = 2131230953;

    public static int bg_widget_list_item_normal = 2131230954;

    public static int bg_widget_preview_fang = 2131230955;

    public static int bg_widget_preview_lang = 2131230956;

    public static int icon_widget_logo_big = 2131231360;

    public static int icon_widget_logo_small = 2131231361;

    public static int icon_widget_pig_big = 2131231362;

    public static int icon_widget_pig_small = 2131231363;
  }

  public static final class id {
    private id() {}

    public static int img_bg_empty = 2131296780;

    public static int img_bottom = 2131296783;

    public static int img_item_01 = 2131296794;

    public static int img_item_02 = 2131296795;

    public static int img_item_03 = 2131296796;

    public static int img_item_04 = 2131296797;

    public static int img_item_05 = 2131296798;

    public static int img_item_06 = 2131296799;

    public static int img_item_07 = 2131296800;

    public static int img_item_bg_01 = 2131296801;

    public static int img_item_bg_02 = 2131296802;

    public static int img_item_bg_03 = 2131296803;

    public static int img_item_bg_04 = 2131296804;

    public static int img_item_bg_05 = 2131296805;

    public static int img_item_bg_06 = 2131296806;

    public static int img_item_bg_07 = 2131296807;

    public static int img_top = 2131296817;

    public static int img_toward = 2131296819;

    public static int item_01 = 2131296831;

    public static int item_02 = 2131296832;

    public static int item_03 = 2131296833;

    public static int item_04 = 2131296834;

    public static int item_05 = 2131296835;

    public static int item_06 = 2131296836;

    public static int item_07 = 2131296837;

    public static int layout_content = 2131297033;

    public static int layout_list = 2131297050;

    public static int layout_root = 2131297060;

    public static int layout_text = 2131297071;

    public static int layout_top = 2131297074;

    public static int layout_towards = 2131297077;

    public static int tv_btn = 2131297679;

    public static int tv_item_01 = 2131297813;

    public static int tv_item_02 = 2131297814;

    public static int tv_item_03 = 2131297815;

    public static int tv_item_04 = 2131297816;

    public static int tv_item_05 = 2131297817;

    public static int tv_item_06 = 2131297818;

    public static int tv_item_07 = 2131297819;

    public static int tv_sub = 2131297970;

    public static int tv_title = 2131297984;

    public static int tv_toward_info = 2131298004;

    public static int tv_toward_text = 2131298005;
  }

  public static final class layout {
    private layout() {}

    public static int layout_coins_fang_widget = 2131493083;

    public static int layout_coins_fang_widget_big = 2131493084;

    public static int layout_coins_fang_widget_large = 2131493085;

    public static int layout_coins_fang_widget_small = 2131493086;

    public static int layout_coins_widget = 2131493087;

    public static int layout_coins_widget_big = 2131493088;

    public static int layout_coins_widget_large = 2131493089;

    public static int layout_coins_widget_small = 2131493090;
  }

  public static final class xml {
    private xml() {}

    public static int coins_square_widget_info = 2132082690;

    public static int coins_widget_info = 2132082691;
  }
}
