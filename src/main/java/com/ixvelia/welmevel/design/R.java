package com.ixvelia.welmevel.design;

public final class R {
  private R() {
  }

  public static final class color {
    private color() {
    }

    public static int design_click_green=2131099757;

    public static int design_disable=2131099784;

    public static int design_disable_green=2131099785;

    public static int design_fill_gray=2131099794;

    public static int design_fill_gray_green=2131099795;

    public static int design_fill_white=2131099796;

    public static int design_hint=2131099797;

    public static int design_line=2131099799;

    public static int design_line_frame=2131099800;

    public static int design_orange=2131099801;

    public static int design_primary=2131099802;

    public static int design_purple=2131099803;

    public static int design_secondary=2131099804;

    public static int design_selected_green=2131099805;

    public static int design_theme=2131099807;

    public static int design_warning_red=2131099808;

    public static int design_water_ripple=2131099809;

    public static int design_white=2131099810;

    public static int design_yellow=2131099811;
  }

  public static final class dimen {
    private dimen() {
    }

    public static int design_btn_height=2131165365;

    public static int design_line_height=2131165373;

    public static int design_margin=2131165374;

    public static int design_text_hint=2131165399;

    public static int design_text_info=2131165400;

    public static int design_text_large=2131165401;

    public static int design_text_mlarge=2131165402;

    public static int design_text_small=2131165403;

    public static int design_text_title=2131165404;
  }

  public static final class drawable {
    private drawable() {
    }

    public static int design_bg_btn_main_normal=2131231049;

    public static int design_bg_btn_main_pressed=2131231050;

    public static int design_default_gray_logo=2131231051;

    public static int design_icon_black_callback=2131231055;

    public static int design_icon_black_right_arrow=2131231056;

    public static int design_icon_minus_normal=2131231057;

    public static int design_icon_minus_theme=2131231058;

    public static int design_icon_plus_normal=2131231059;

    public static int design_icon_plus_theme=2131231060;

    public static int design_icon_white_callback=2131231061;

    public static int design_img_status_no_collection=2131231062;

    public static int design_img_status_no_messages=2131231063;

    public static int design_img_status_no_network=2131231064;

    public static int design_img_status_no_order=2131231065;

    public static int design_img_status_no_results_found=2131231066;

    public static int design_img_status_no_traveler=2131231067;

    public static int design_img_status_not_log_in=2131231068;

    public static int design_img_status_submit_question=2131231069;

    public static int design_item_pressing_effect=2131231070;

    public static int design_item_water_ripple=2131231071;

    public static int design_rectangle_default_large_img=2131231074;

    public static int design_rectangle_default_medium_img=2131231075;

    public static int design_rectangle_default_small_img=2131231076;

    public static int design_selector_btn_main=2131231077;

    public static int design_square_default_large_img=2131231079;

    public static int design_square_default_medium_img=2131231080;

    public static int design_square_default_small_img=2131231081;

    public static int design_theme_selected=2131231082;
  }

  public static final class style {
    private style() {
    }

    public static int Button=2131951914;

    public static int Button_Round=2131951915;

    public static int Button_Round_Confirm=2131951916;

    public static int Line=2131951951;

    public static int Line_Horizontal=2131951952;

    public static int Line_Vertical=2131951953;

    public static int Text=2131952087;

    public static int Text_Hint=2131952088;

    public static int Text_Hint_Disable=2131952089;

    public static int Text_Hint_Hint=2131952090;

    public static int Text_Hint_Primary=2131952091;

    public static int Text_Hint_Secondary=2131952092;

    public static int Text_Hint_White=2131952093;

    public static int Text_Info=2131952094;

    public static int Text_Info_Bold=2131952095;

    public static int Text_Info_Disable=2131952096;

    public static int Text_Info_Hint=2131952097;

    public static int Text_Info_Primary=2131952098;

    public static int Text_Info_Secondary=2131952099;

    public static int Text_Info_White=2131952100;

    public static int Text_Large=2131952101;

    public static int Text_Large_Bold=2131952102;

    public static int Text_Large_Primary=2131952103;

    public static int Text_Large_Secondary=2131952104;

    public static int Text_Mlarge=2131952105;

    public static int Text_Mlarge_Bold=2131952106;

    public static int Text_Mlarge_Primary=2131952107;

    public static int Text_Mlarge_Secondary=2131952108;

    public static int Text_Small=2131952109;

    public static int Text_Small_Disable=2131952110;

    public static int Text_Small_Primary=2131952111;

    public static int Text_Small_Secondary=2131952112;

    public static int Text_Small_White=2131952113;

    public static int Text_Small_hint=2131952114;

    public static int Text_Title=2131952115;

    public static int Text_Title_Bold=2131952116;

    public static int Text_Title_Primary=2131952117;

    public static int Text_Title_Secondary=2131952118;
  }
}
