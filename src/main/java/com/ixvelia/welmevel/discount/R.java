package com.ixvelia.welmevel.discount;

public final class R {
  private R() {
  }

  public static final class drawable {
    private drawable() {
    }

    public static int bg_bottom_sheet_dialog=2131230879;

    public static int bg_bottom_sheet_top_icon=2131230880;

    public static int bg_btn_discount_green=2131230881;

    public static int bg_btn_discount_mian_white=2131230882;

    public static int bg_btn_rc_boder=2131230884;

    public static int bg_btn_rc_disable=2131230885;

    public static int bg_btn_rc_full=2131230886;

    public static int bg_coupon_left_shape=2131230889;

    public static int bg_coupon_right_shape=2131230890;

    public static int bg_discount_coupon=2131230894;

    public static int bg_discount_coupon_dialog_item=2131230895;

    public static int bg_discount_default_full_item=2131230896;

    public static int bg_discount_default_item=2131230897;

    public static int bg_discount_dialog=2131230898;

    public static int bg_discount_dialog_default_item=2131230899;

    public static int bg_discount_dialog_disable_item=2131230900;

    public static int bg_discount_dialog_flight_item=2131230901;

    public static int bg_discount_dialog_hotel_item=2131230902;

    public static int bg_discount_dialog_play_item=2131230903;

    public static int bg_discount_dialog_purple_item=2131230904;

    public static int bg_discount_dialog_train_item=2131230905;

    public static int bg_discount_disable=2131230906;

    public static int bg_discount_disable_full_item=2131230907;

    public static int bg_discount_disable_item=2131230908;

    public static int bg_discount_flight_full_item=2131230909;

    public static int bg_discount_flight_item=2131230910;

    public static int bg_discount_hotel_full_item=2131230911;

    public static int bg_discount_hotel_item=2131230912;

    public static int bg_discount_play_full_item=2131230913;

    public static int bg_discount_play_item=2131230914;

    public static int bg_discount_purple_full_item=2131230915;

    public static int bg_discount_purple_item=2131230916;

    public static int bg_discount_remind=2131230917;

    public static int bg_discount_train_full_item=2131230918;

    public static int bg_discount_train_item=2131230919;

    public static int bg_discount_use=2131230920;

    public static int bg_view_more=2131230947;

    public static int business_coupon_transparent_space=2131230969;

    public static int discount_arrow_right=2131231088;

    public static int discount_arrow_right_black=2131231089;

    public static int icon_discount_business_default_icon=2131231263;

    public static int icon_discount_success=2131231264;

    public static int icon_discount_success_grey=2131231265;

    public static int shape_discount_coupon_bg=2131231682;

    public static int shape_discount_coupon_bg_white=2131231683;

    public static int shape_discount_coupon_card_bg=2131231684;

    public static int shape_discount_new_bg=2131231685;
  }

  public static final class id {
    private id() {
    }

    public static int btn_bottom=2131296419;

    public static int btn_done=2131296427;

    public static int business_coupon=2131296451;

    public static int cl_content=2131296507;

    public static int cl_item=2131296517;

    public static int code_line=2131296548;

    public static int dialog_details=2131296634;

    public static int icon_top=2131296761;

    public static int image_icon=2131296770;

    public static int img_bg=2131296778;

    public static int img_claimed=2131296784;

    public static int img_close=2131296785;

    public static int iv_btn_loading=2131296878;

    public static int iv_icon=2131296931;

    public static int layout_bottom=2131297027;

    public static int ll_bottom=2131297105;

    public static int ll_claim=2131297111;

    public static int ll_code=2131297112;

    public static int ll_dialog=2131297122;

    public static int rl_list=2131297386;

    public static int rv_discount=2131297405;

    public static int rv_list=2131297411;

    public static int title_space=2131297598;

    public static int tv_ad=2131297634;

    public static int tv_btn=2131297679;

    public static int tv_claim=2131297699;

    public static int tv_claimed=2131297700;

    public static int tv_code=2131297701;

    public static int tv_copy=2131297714;

    public static int tv_details=2131297736;

    public static int tv_discount_title=2131297740;

    public static int tv_hint=2131297785;

    public static int tv_info=2131297802;

    public static int tv_more=2131297864;

    public static int tv_more_icon=2131297865;

    public static int tv_rules_detail=2131297930;

    public static int tv_rules_title=2131297931;

    public static int tv_title=2131297984;

    public static int tv_validity_period=2131298016;

    public static int view_card=2131298047;

    public static int view_content=2131298053;

    public static int view_img=2131298065;

    public static int view_line=2131298068;

    public static int view_lottie=2131298071;

    public static int view_pag=2131298082;

    public static int view_status=2131298099;
  }

  public static final class layout {
    private layout() {
    }

    public static int dialog_common_coupon=2131492955;

    public static int dialog_item_business_coupon=2131492964;

    public static int dialog_layout_business_coupon=2131492965;

    public static int dialog_layout_business_coupon_details=2131492966;

    public static int layout_discount_business=2131493092;

    public static int layout_discount_business_item=2131493093;

    public static int layout_discount_coupon_dialog=2131493094;

    public static int layout_discount_coupon_dialog_item=2131493095;

    public static int layout_discount_detail_dialog=2131493096;

    public static int layout_discount_dialog=2131493097;

    public static int layout_discount_dialog_item=2131493098;

    public static int layout_discount_home=2131493099;

    public static int layout_discount_home_item=2131493100;

    public static int layout_discount_home_old_item=2131493101;

    public static int layout_home_coupon=2131493105;
  }

  public static final class string {
    private string() {
    }

    public static int net_work_busy=0x7f120f60;

    public static int app_70001_app_70001_business_coupon_details=2131886113;

    public static int app_70001_app_70002_business_coupon_hotel_title=2131886114;

    public static int app_70001_app_70003_business_coupon_train_title=2131886115;

    public static int app_70001_app_70004_business_coupon_flight_title=2131886116;

    public static int app_70001_app_70005_business_coupon_promo_code=2131886117;

    public static int app_70001_app_70006_business_coupon_validity_period=2131886118;

    public static int app_70001_app_70007_business_coupon_copy=2131886119;

    public static int app_70001_app_70008_business_coupon_copy_success=2131886120;

    public static int app_70001_app_70009_business_coupon_usage_rules=2131886121;

    public static int app_70001_app_70010_business_coupon_confirm=2131886122;
  }

  public static final class style {
    private style() {
    }

    public static int BottomSheetDialog=2131951913;

    public static int bottomSheetStyleWrapper=2131952855;
  }
}
