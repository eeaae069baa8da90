package com.ixvelia.welmevel.pay;

public final class R {
  private R() {
  }

  public static final class drawable {
    private drawable() {
    }

    public static int pay_bottom_dialog_bg=0x7f08033c;

    public static int pay_bottom_sheet_top_icon=0x7f08033d;

    public static int pay_btn_loading=0x7f08033e;

    public static int pay_credit_enhancement_bg=0x7f080343;

    public static int pay_divider_line=0x7f080344;

    public static int pay_icon_arrow_right=0x7f080345;

    public static int pay_icon_back_black=0x7f080346;

    public static int pay_icon_bank_card=0x7f080347;

    public static int pay_icon_bank_card_blue=0x7f080348;

    public static int pay_icon_bank_card_gray=0x7f080349;

    public static int pay_icon_default=0x7f08034a;

    public static int pay_icon_details_right_arrow=0x7f08034b;

    public static int pay_icon_down_arrow=0x7f08034c;

    public static int pay_icon_during_payment=0x7f08034d;

    public static int pay_icon_gray_right_arrow=0x7f08034e;

    public static int pay_icon_hint_icon=0x7f08034f;

    public static int pay_icon_loading_white=0x7f080350;

    public static int pay_icon_payment_disabled=0x7f080351;

    public static int pay_icon_payment_lock=0x7f080352;

    public static int pay_icon_payment_normal=0x7f080353;

    public static int pay_icon_plus=0x7f080354;

    public static int pay_icon_safety_code_explain=0x7f080355;

    public static int pay_icon_safety_payment_protect=0x7f080356;

    public static int pay_icon_safety_trust=0x7f080357;

    public static int pay_icon_select_normal=0x7f080358;

    public static int pay_icon_select_press=0x7f080359;

    public static int pay_icon_service=0x7f08035a;

    public static int pay_icon_up_arrow=0x7f08035b;

    public static int pay_input_box_bg=0x7f08035c;

    public static int pay_input_box_focus_bg=0x7f08035d;

    public static int pay_input_box_normal_bg=0x7f08035e;

    public static int pay_input_box_red_bg=0x7f08035f;

    public static int pay_item_divider=0x7f080360;

    public static int pay_line_between=0x7f080361;

    public static int pay_order_detail_line=0x7f080362;

    public static int pay_payment_btn_bg=0x7f080363;

    public static int pay_switch_ios_thumb=0x7f080364;

    public static int pay_switch_selector_text_color=0x7f080365;

    public static int pay_switch_track_selector=0x7f080366;

    public static int pay_track_off=0x7f080367;

    public static int pay_track_on=0x7f080368;

    public static int pay_trip_type_bg=0x7f080369;

    public static int payment_dialog_bg=0x7f08036a;
  }

  public static final class id {
    private id() {
    }

    public static int action_service=0x7f090055;

    public static int add_bank_card_info_layout=0x7f09005b;

    public static int again_btn=0x7f090061;

    public static int bank_card_icon=0x7f09007a;

    public static int bank_card_icon_layout=0x7f09007b;

    public static int bank_card_view=0x7f09007c;

    public static int bottom_view=0x7f090091;

    public static int btn_add_bank_card=0x7f09009f;

    public static int btn_submit=0x7f0900c0;

    public static int card_icon_layout=0x7f0900d4;

    public static int cl_login_phone=0x7f090109;

    public static int dgv_discount=0x7f090175;

    public static int dgv_info=0x7f090176;

    public static int dgv_original=0x7f090177;

    public static int dgv_title=0x7f090178;

    public static int dialog_order_details=0x7f09017b;

    public static int divider=0x7f090186;

    public static int et_card_number=0x7f0901a7;

    public static int et_name=0x7f0901aa;

    public static int et_other_code=0x7f0901ab;

    public static int et_passport=0x7f0901ac;

    public static int et_phone=0x7f0901ae;

    public static int et_security_code=0x7f0901b0;

    public static int et_validity_period=0x7f0901b1;

    public static int footer_layout=0x7f0901ce;

    public static int guideline=0x7f0901e1;

    public static int header_layout=0x7f0901e4;

    public static int icon_top=0x7f0901f9;

    public static int iv_arrow=0x7f090260;

    public static int iv_back=0x7f090261;

    public static int iv_bank_card=0x7f090263;

    public static int iv_bank_icon=0x7f090264;

    public static int iv_bank_input_icon=0x7f090265;

    public static int iv_during_payment=0x7f090287;

    public static int iv_example=0x7f09028b;

    public static int iv_hint_icon=0x7f09029e;

    public static int iv_icon=0x7f0902a3;

    public static int iv_other_arrow=0x7f0902c1;

    public static int iv_other_hint_icon=0x7f0902c2;

    public static int iv_other_icon=0x7f0902c3;

    public static int iv_other_pay_way_arrow=0x7f0902c4;

    public static int iv_pay_way_icon=0x7f0902c5;

    public static int iv_pay_way_select=0x7f0902c6;

    public static int iv_plus=0x7f0902cd;

    public static int iv_right_arrow=0x7f0902d7;

    public static int iv_safety_trust=0x7f0902d8;

    public static int iv_selected=0x7f0902e1;

    public static int iv_use_bank_card=0x7f0902ef;

    public static int last_bank_card_info_layout=0x7f0902f6;

    public static int leave_btn=0x7f09033c;

    public static int ll_area_code_container=0x7f090350;

    public static int ll_details=0x7f090361;

    public static int ll_head_info=0x7f090366;

    public static int ll_price_discount=0x7f09037c;

    public static int nested_scroll_view=0x7f0903ee;

    public static int other_pay_card_list=0x7f090412;

    public static int other_pay_card_view=0x7f090413;

    public static int pay_btn=0x7f090423;

    public static int pay_way_skeleton=0x7f090426;

    public static int payment_page_layout=0x7f090427;

    public static int payment_way_layout=0x7f090428;

    public static int popup_layout=0x7f09042e;

    public static int price_loading=0x7f090433;

    public static int proceed_btn=0x7f090435;

    public static int rv_bank_card=0x7f090478;

    public static int rv_order_info=0x7f090485;

    public static int rv_order_trip=0x7f090486;

    public static int rv_passenger=0x7f090487;

    public static int rv_price=0x7f09048a;

    public static int switch_save=0x7f090504;

    public static int toolbar=0x7f090541;

    public static int toolbar_title=0x7f090542;

    public static int top_order_info_skeleton=0x7f090548;

    public static int tv_add_bank_card=0x7f090565;

    public static int tv_amount=0x7f090571;

    public static int tv_amount_title=0x7f090572;

    public static int tv_arrival_info=0x7f090574;

    public static int tv_arrival_time=0x7f090576;

    public static int tv_bank_expires=0x7f09057e;

    public static int tv_bank_number=0x7f09057f;

    public static int tv_base_content=0x7f090580;

    public static int tv_base_title=0x7f090581;

    public static int tv_content=0x7f0905b1;

    public static int tv_currency=0x7f0905ba;

    public static int tv_departure_info=0x7f0905c2;

    public static int tv_departure_time=0x7f0905c3;

    public static int tv_desc=0x7f0905c5;

    public static int tv_detail=0x7f0905c7;

    public static int tv_discount_price=0x7f0905cb;

    public static int tv_during_payment=0x7f0905cf;

    public static int tv_feedback=0x7f0905e4;

    public static int tv_google_pay=0x7f0905f0;

    public static int tv_head_arrive_address=0x7f0905f2;

    public static int tv_head_depart_address=0x7f0905f3;

    public static int tv_head_details=0x7f0905f4;

    public static int tv_head_info=0x7f0905f5;

    public static int tv_head_time=0x7f0905f6;

    public static int tv_head_title=0x7f0905f7;

    public static int tv_icon_number=0x7f090608;

    public static int tv_is_can_use=0x7f090614;

    public static int tv_line=0x7f09062c;

    public static int tv_name_hint=0x7f09064c;

    public static int tv_number_hint=0x7f090656;

    public static int tv_original_price=0x7f09065b;

    public static int tv_other_card=0x7f09065c;

    public static int tv_other_hint=0x7f09065d;

    public static int tv_other_number=0x7f09065e;

    public static int tv_other_pay_way_hint=0x7f09065f;

    public static int tv_passenger_id_no=0x7f090664;

    public static int tv_passenger_id_type=0x7f090665;

    public static int tv_passenger_name=0x7f090667;

    public static int tv_passenger_title=0x7f090668;

    public static int tv_pay_way_name=0x7f090669;

    public static int tv_price=0x7f090674;

    public static int tv_price_desc=0x7f090675;

    public static int tv_price_info=0x7f090676;

    public static int tv_price_title=0x7f090678;

    public static int tv_region_code=0x7f090683;

    public static int tv_safety_hint=0x7f09068c;

    public static int tv_safety_trust=0x7f09068d;

    public static int tv_save_hint=0x7f090690;

    public static int tv_security_hint=0x7f09069c;

    public static int tv_skeleton_expand=0x7f0906a6;

    public static int tv_title=0x7f0906c0;

    public static int tv_trip_date=0x7f0906d7;

    public static int tv_trip_type=0x7f0906d8;

    public static int tv_validity_hint=0x7f0906df;

    public static int v_line=0x7f0906f2;

    public static int v_line_between=0x7f0906f3;

    public static int view_card_number=0x7f090700;

    public static int view_card_top_title=0x7f090701;

    public static int view_feedback=0x7f09070c;

    public static int view_name=0x7f09071b;

    public static int view_other_code=0x7f09071f;

    public static int view_other_pay_way_line=0x7f090720;

    public static int view_save_hint=0x7f09072d;

    public static int view_security_code=0x7f090732;

    public static int view_validity_period=0x7f090743;

    public static int viewpager=0x7f090746;

    public static int vs_common_order_info=0x7f09074c;

    public static int vs_flight_order_info=0x7f09074d;

    public static int vs_hint_layout=0x7f09074e;

    public static int vs_hotel_order_info=0x7f09074f;

    public static int vs_train_order_info=0x7f090750;
  }

  public static final class layout {
    private layout() {
    }

    public static int activity_google_pay_test=0x7f0c0022;

    public static int activity_payment_page=0x7f0c0027;

    public static int add_bank_card_layout=0x7f0c0035;

    public static int bank_card_icon_layout=0x7f0c0036;

    public static int bank_card_icon_number=0x7f0c0037;

    public static int dialog_chanage_bank_card=0x7f0c0058;

    public static int dialog_identity_verify=0x7f0c0062;

    public static int dialog_order_details=0x7f0c006b;

    public static int dialog_payment_fail=0x7f0c006d;

    public static int dialog_secure_payment=0x7f0c0070;

    public static int dialog_security_code_desc=0x7f0c0071;

    public static int fragment_add_bank_card=0x7f0c007e;

    public static int fragment_choose_bank_card=0x7f0c007f;

    public static int item_choose_bank_card=0x7f0c00a9;

    public static int item_order_passenger=0x7f0c00c3;

    public static int item_order_price=0x7f0c00c4;

    public static int item_order_trip=0x7f0c00c5;

    public static int item_other_pay_way=0x7f0c00c6;

    public static int keyboard_popup_window=0x7f0c00d7;

    public static int last_bank_card_layout=0x7f0c00d8;

    public static int order_details_base_layout=0x7f0c01ad;

    public static int order_details_empty_layout=0x7f0c01ae;

    public static int order_details_footer_layout=0x7f0c01af;

    public static int order_details_passenger_layout=0x7f0c01b0;

    public static int order_details_price_layout=0x7f0c01b1;

    public static int order_details_trip_layout=0x7f0c01b2;

    public static int payment_way_skeleton_layout=0x7f0c01b4;

    public static int top_order_info_common_layout=0x7f0c01dc;

    public static int top_order_info_flight_layout=0x7f0c01dd;

    public static int top_order_info_hotel_layout=0x7f0c01de;

    public static int top_order_info_skeleton_layout=0x7f0c01df;

    public static int top_order_info_train_layout=0x7f0c01e0;
  }

  public static final class menu {
    private menu() {
    }

    public static int pay_right_icon=0x7f0e0003;
  }

  public static final class string {
    private string() {
    }

    public static int app_70001_pay_add_bank_card=0x7f12015b;

    public static int app_70001_pay_affirm_popup_ack_button=0x7f12015c;

    public static int app_70001_pay_affirm_popup_no_button=0x7f12015d;

    public static int app_70001_pay_affirm_popup_title=0x7f12015e;

    public static int app_70001_pay_auth_fail_overtime_payment=0x7f12015f;

    public static int app_70001_pay_auth_fail_overtime_payment_desc=0x7f120160;

    public static int app_70001_pay_auth_fail_paid=0x7f120161;

    public static int app_70001_pay_auth_fail_reorder=0x7f120162;

    public static int app_70001_pay_auth_fail_repayment=0x7f120163;

    public static int app_70001_pay_auth_fail_transaction_expired=0x7f120164;

    public static int app_70001_pay_auth_fail_unpaid=0x7f120165;

    public static int app_70001_pay_bank_card=0x7f120166;

    public static int app_70001_pay_bank_card_enter_security_code=0x7f120167;

    public static int app_70001_pay_bank_card_info_password=0x7f120168;

    public static int app_70001_pay_bank_card_number=0x7f120169;

    public static int app_70001_pay_bank_card_security_code=0x7f12016a;

    public static int app_70001_pay_bank_card_validity_period=0x7f12016b;

    public static int app_70001_pay_cancel_payment=0x7f12016c;

    public static int app_70001_pay_card_expired_please_change=0x7f12016d;

    public static int app_70001_pay_cardholder_name=0x7f12016e;

    public static int app_70001_pay_change_add_bank_card=0x7f12016f;

    public static int app_70001_pay_change_add_bank_card_expired=0x7f120170;

    public static int app_70001_pay_change_add_bank_card_safety_hint=0x7f120171;

    public static int app_70001_pay_change_add_new_car_pay=0x7f120172;

    public static int app_70001_pay_confirm_payment=0x7f120173;

    public static int app_70001_pay_cvc_cvv_desc=0x7f120174;

    public static int app_70001_pay_detail=0x7f120175;

    public static int app_70001_pay_detail_feedback=0x7f120176;

    public static int app_70001_pay_detail_go_trip=0x7f120177;

    public static int app_70001_pay_detail_having_trouble=0x7f120178;

    public static int app_70001_pay_detail_leave=0x7f120179;

    public static int app_70001_pay_detail_order_amount=0x7f12017a;

    public static int app_70001_pay_detail_proceed_payment=0x7f12017b;

    public static int app_70001_pay_detail_return_trip=0x7f12017c;

    public static int app_70001_pay_during_the_payment=0x7f12017d;

    public static int app_70001_pay_error_again_later=0x7f12017e;

    public static int app_70001_pay_failed_info=0x7f12017f;

    public static int app_70001_pay_failed_retry=0x7f120180;

    public static int app_70001_pay_failed_title=0x7f120181;

    public static int app_70001_pay_identity_passport_number_hint=0x7f120182;

    public static int app_70001_pay_identity_phone_number_hint=0x7f120183;

    public static int app_70001_pay_identity_security_verification=0x7f120184;

    public static int app_70001_pay_identity_submit=0x7f120185;

    public static int app_70001_pay_other_bank_card=0x7f120186;

    public static int app_70001_pay_parameter_error=0x7f120187;

    public static int app_70001_pay_please_enter_bank_card_number=0x7f120188;

    public static int app_70001_pay_please_enter_bank_card_security_code=0x7f120189;

    public static int app_70001_pay_please_enter_bank_card_valid_time=0x7f12018a;

    public static int app_70001_pay_please_enter_cardholder_Name=0x7f12018b;

    public static int app_70001_pay_please_enter_passport_number=0x7f12018c;

    public static int app_70001_pay_please_enter_phone_number=0x7f12018d;

    public static int app_70001_pay_put_payment_away=0x7f12018e;

    public static int app_70001_pay_safety_trust=0x7f12018f;

    public static int app_70001_pay_save_bank_card_cancel_btn=0x7f120190;

    public static int app_70001_pay_save_bank_card_info_explain=0x7f120191;

    public static int app_70001_pay_save_bank_card_info_hint=0x7f120192;

    public static int app_70001_pay_save_bank_card_info_title=0x7f120193;

    public static int app_70001_pay_save_bank_card_pay_btn=0x7f120194;

    public static int app_70001_pay_spread_more_way=0x7f120195;

    public static int app_70001_pay_time_remaining=0x7f120196;

    public static int app_70001_pay_view_order=0x7f120197;

    public static int app_70001_pay_what_is_cvc_cvv=0x7f120198;

    public static int validity_regular=0x7f1203e3;
  }

  public static final class style {
    private style() {
    }

    public static int PayBottomSheetDialog=0x7f130169;

    public static int PayDialogTheme=0x7f13016c;

    public static int bottomSheetStyleWrapper=0x7f1304d7;

    public static int paySwitchStyle=0x7f1304e5;
  }
}
