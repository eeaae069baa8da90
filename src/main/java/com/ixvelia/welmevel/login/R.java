package com.ixvelia.welmevel.login;

public final class R {

  private R() {}

  public static final class anim {

    public static int login_loading_rotate = 2130772014;

    public static int login_slide_in_bottom = 2130772015;
    public static int login_slide_in_top = 2130772016;
    public static int login_slide_out_bottom = 2130772017;
    public static int login_slide_out_top = 2130772018;
    private anim() {}
  }

  public static final class animator {

    public static int login_btn_scale_animator = 2130837513;
    private animator() {}
  }

  public static final class color {
    public static int login_color_333333 = 2131099876;
    public static int login_color_D6D6D6 = 2131099877;
    public static int login_color_FAFF00 = 2131099878;
    public static int login_color_FF0000 = 2131099879;

    private color() {}
  }

  public static final class dimen {

    public static int login_code_verify_height = 2131165435;
    public static int login_code_verify_width = 2131165436;

    private dimen() {}
  }

  public static final class drawable {

    public static int login_bg_btn_border_gray_24 = 2131231374;
    public static int login_bg_btn_border_transparent_24 = 2131231375;
    public static int login_bg_btn_border_white_24 = 2131231376;
    public static int login_bg_btn_gray_24 = 2131231377;
    public static int login_bg_btn_white_12 = 2131231378;
    public static int login_bg_btn_white_24 = 2131231379;
    public static int login_bg_btn_white_line_24 = 2131231380;
    public static int login_bg_btn_white_top_8 = 2131231381;
    public static int login_bg_code_verify = 2131231382;
    public static int login_bg_code_verify_normal = 2131231383;
    public static int login_bg_code_verify_selected = 2131231384;
    public static int login_bg_email_input = 2131231385;
    public static int login_bg_email_input_focused = 2131231386;
    public static int login_bg_email_input_invalid = 2131231387;
    public static int login_bg_email_input_normal = 2131231388;
    public static int login_bg_email_suggest = 2131231389;
    public static int login_bg_gray_2p5 = 2131231390;
    public static int login_bg_guide_top = 2131231391;
    public static int login_bg_guide_top_jp = 2131231392;
    public static int login_bg_icon = 2131231393;
    public static int login_bg_light = 2131231394;
    public static int login_bg_login_btn = 2131231395;
    public static int login_bg_login_enabled = 2131231396;
    public static int login_bg_login_normal = 2131231397;
    public static int login_bg_purple_8 = 2131231398;
    public static int login_bg_red_8 = 2131231399;
    public static int login_bg_top_no_login = 2131231400;
    public static int login_bg_top_pwd_login = 2131231401;
    public static int login_btn_bg_border_selector = 2131231402;
    public static int login_btn_bg_selector = 2131231403;
    public static int login_check_edm = 2131231404;
    public static int login_check_ml_fill = 2131231405;
    public static int login_check_ml_selected = 2131231406;
    public static int login_checked = 2131231407;
    public static int login_cursor_drawable = 2131231408;
    public static int login_home_tab_indicator = 2131231409;
    public static int login_icon_facebook_logo = 2131231410;
    public static int login_icon_google_logo = 2131231411;
    public static int login_icon_invite_code_binded = 2131231412;
    public static int login_icon_line = 2131231413;
    public static int login_icon_mail = 2131231414;
    public static int login_icon_phone = 2131231415;
    public static int login_icon_twitter = 2131231416;
    public static int login_icon_wechat = 2131231417;
    public static int login_loading_progress = 2131231418;
    public static int login_nav_close = 2131231419;
    public static int login_nav_close_black = 2131231420;
    public static int login_nav_return = 2131231421;
    public static int login_privacy_ml_select = 2131231422;
    public static int login_pwd_clear = 2131231423;
    public static int login_pwd_invisible = 2131231424;
    public static int login_pwd_visible = 2131231425;
    public static int login_register_success = 2131231426;
    public static int login_right_arrow = 2131231427;
    public static int login_src_pwd_visible = 2131231428;
    public static int login_uncheck = 2131231429;
    private drawable() {}
  }

  public static final class id {
    public static int cl_bind_invite_code_container = 2131296495;
    public static int cl_check_edm = 2131296502;
    public static int cl_email_suggest = 2131296511;
    public static int cl_login_container = 2131296518;
    public static int cl_login_email = 2131296519;

    public static int cl_login_last_auth = 2131296520;
    public static int cl_login_phone = 2131296521;
    public static int cl_login_root = 2131296522;
    public static int cl_login_security_privacy = 2131296523;
    public static int cl_register_root = 2131296528;
    public static int cl_reset_pwd_root = 2131296529;

    public static int cl_verify_code_container = 2131296538;
    public static int cl_verify_root = 2131296539;
    public static int code_verification_view = 2131296549;
    public static int container_pwd = 2131296571;
    public static int container_pwd_one = 2131296572;
    public static int container_pwd_two = 2131296573;

    public static int cv_email_suggest = 2131296592;
    public static int editCode = 2131296664;
    public static int et_email = 2131296681;
    public static int et_password = 2131296685;
    public static int et_phone = 2131296686;
    public static int et_verfity_code = 2131296690;


    public static int iv_bind_btn_loading = 2131296873;
    public static int iv_bottom_sheet = 2131296877;
    public static int iv_check_edm = 2131296882;
    public static int iv_clear_code = 2131296886;
    public static int iv_clear_email = 2131296887;
    public static int iv_close = 2131296888;
    public static int iv_cursor = 2131296896;
    public static int iv_login_btn = 2131296939;
    public static int iv_login_btn_loading = 2131296940;
    public static int iv_login_guide_top = 2131296941;
    public static int iv_login_last = 2131296942;
    public static int iv_login_top_bg = 2131296943;
    public static int iv_pwd_clear = 2131296977;
    public static int iv_pwd_visible = 2131296978;
    public static int iv_register_success = 2131296981;

    public static int layout_bg = 2131297025;
    public static int layout_top = 2131297074;

    public static int ll_area_code_container = 2131297104;
    public static int ll_btn_bind = 2131297107;
    public static int ll_btn_last_login = 2131297108;
    public static int ll_btn_login = 2131297109;
    public static int ll_login_way2 = 2131297134;
    public static int ll_third_container = 2131297155;

    public static int pagView = 2131297304;
    public static int rv_email_suggest = 2131297406;
    public static int tv_bind_code = 2131297675;
    public static int tv_bind_code_title = 2131297676;
    public static int tv_bind_invite = 2131297678;
    public static int tv_check_edm = 2131297684;
    public static int tv_code1 = 2131297702;
    public static int tv_code2 = 2131297703;
    public static int tv_code3 = 2131297704;
    public static int tv_code4 = 2131297705;
    public static int tv_code5 = 2131297706;
    public static int tv_code6 = 2131297707;
    public static int tv_code_security = 2131297708;
    public static int tv_create_account_title = 2131297719;
    public static int tv_email_security = 2131297745;
    public static int tv_email_suggest = 2131297746;
    public static int tv_last_auth = 2131297832;
    public static int tv_login_btn = 2131297841;
    public static int tv_login_coin = 2131297842;
    public static int tv_login_guide_coin = 2131297843;
    public static int tv_login_last = 2131297844;
    public static int tv_login_last_sub_title = 2131297845;
    public static int tv_login_last_title = 2131297846;
    public static int tv_login_mainland_privacy = 2131297847;
    public static int tv_login_phone_btn = 2131297849;
    public static int tv_login_security_privacy = 2131297850;
    public static int tv_login_way1 = 2131297851;
    public static int tv_login_way2 = 2131297852;
    public static int tv_login_way2_or = 2131297853;
    public static int tv_phone_hint = 2131297899;
    public static int tv_pwd_error = 2131297917;


    public static int tv_region_code = 2131297923;
    public static int tv_send_email_desc = 2131297950;
    public static int tv_sign_up = 2131297956;
    public static int tv_sign_up_code_resend = 2131297957;
    public static int tv_skip = 2131297959;
    public static int tv_title = 2131297984;
    public static int wv_container = 2131298146;

    private id() {}
  }

  public static final class layout {

    public static int login_activity_code_verifing = 2131493202;

    public static int login_activity_login = 2131493203;
    public static int login_activity_login_guide = 2131493204;

    public static int login_activity_login_verify = 2131493205;
    public static int login_activity_register_verify = 2131493206;
    public static int login_activity_reset_pwd = 2131493207;

    public static int login_dialog_bind_code = 2131493208;
    public static int login_dialog_last_auth = 2131493209;

    public static int login_item_email_suggest = 2131493210;
    public static int login_item_third_container = 2131493211;


    public static int login_layout_code_verification_view = 2131493212;

    public static int login_layout_login_top = 2131493213;
    public static int login_layout_password_edit = 2131493214;

    private layout() {}
  }

  public static final class string {
    public static int app_70001_login_app_not_installed = 2131886284;
    public static int app_70001_login_auth_by_email = 2131886285;
    public static int app_70001_login_auth_by_facebook = 2131886286;
    public static int app_70001_login_auth_by_google = 2131886287;
    public static int app_70001_login_auth_by_line = 2131886288;

    public static int app_70001_login_auth_by_phone = 2131886289;
    public static int app_70001_login_auth_by_wechat = 2131886290;
    public static int app_70001_login_auth_error = 2131886291;
    public static int app_70001_login_auth_last_time = 2131886292;
    public static int app_70001_login_bind_invitation_code = 2131886293;



    public static int app_70001_login_bind_invitation_code_done = 2131886294;


    public static int app_70001_login_btn_confirm = 2131886295;
    public static int app_70001_login_code_inform = 2131886296;
    public static int app_70001_login_create_new_account = 2131886297;

    public static int app_70001_login_edm_inform = 2131886298;
    public static int app_70001_login_email_address = 2131886299;
    public static int app_70001_login_email_btn_login_in = 2131886300;
    public static int app_70001_login_email_btn_sign_up = 2131886301;
    public static int app_70001_login_email_btn_text = 2131886302;

    public static int app_70001_login_email_hint = 2131886303;
    public static int app_70001_login_email_resend = 2131886304;
    public static int app_70001_login_email_resend_waiting = 2131886305;
    public static int app_70001_login_email_security_text = 2131886306;


    public static int app_70001_login_fast_sub_title_facebook = 2131886307;
    public static int app_70001_login_fast_sub_title_google = 2131886308;
    public static int app_70001_login_fast_sub_title_line = 2131886309;

    public static int app_70001_login_fast_sub_title_mail = 2131886310;
    public static int app_70001_login_fast_sub_title_phone = 2131886311;
    public static int app_70001_login_fast_sub_title_wechat = 2131886312;
    public static int app_70001_login_fast_title_fb = 2131886313;
    public static int app_70001_login_fast_title_google = 2131886314;


    public static int app_70001_login_fast_title_line = 2131886315;
    public static int app_70001_login_fast_title_mail = 2131886316;


    public static int app_70001_login_fast_title_phone = 2131886317;
    public static int app_70001_login_fast_title_wechat = 2131886318;
    public static int app_70001_login_inform_title = 2131886319;
    public static int app_70001_login_invalid_email = 2131886320;
    public static int app_70001_login_invite_reward_hint = 2131886321;

    public static int app_70001_login_mainland_china_protocol = 2131886322;
    public static int app_70001_login_mainland_china_protocol_alert_cancel = 2131886323;
    public static int app_70001_login_mainland_china_protocol_alert_confirm = 2131886324;
    public static int app_70001_login_mainland_china_protocol_alert_message = 2131886325;
    public static int app_70001_login_mainland_china_protocol_alert_title = 2131886326;

    public static int app_70001_login_mainland_china_protocol_text = 2131886327;
    public static int app_70001_login_or_use = 2131886328;
    public static int app_70001_login_phone_hint = 2131886329;
    public static int app_70001_login_phone_number = 2131886330;
    public static int app_70001_login_popup_bind_invitation_code = 2131886331;


    public static int app_70001_login_popup_invalid_invitation_code = 2131886332;
    public static int app_70001_login_popup_invitation_code_confirm = 2131886333;
    public static int app_70001_login_popup_invitation_code_input_placeholder = 2131886334;
    public static int app_70001_login_privacy_text = 2131886335;

    public static int app_70001_login_pwd_invalid = 2131886336;
    public static int app_70001_login_reward_hint_new = 2131886337;
    public static int app_70001_login_security_privacy_text = 2131886338;
    public static int app_70001_login_security_privacy_text_new = 2131886339;

    public static int app_70001_login_security_text = 2131886340;
    public static int app_70001_login_send_email_desc = 2131886341;
    public static int app_70001_login_send_phone_desc = 2131886342;


    public static int app_70001_login_text_enter_pwd_inform = 2131886343;
    public static int app_70001_login_text_forget_pwd = 2131886344;
    public static int app_70001_login_text_input_pwd_login_hint = 2131886345;
    public static int app_70001_login_text_login_your_account = 2131886346;


    public static int app_70001_login_text_or = 2131886347;
    public static int app_70001_login_text_or_upper = 2131886348;


    public static int app_70001_login_text_sign_in_code = 2131886349;
    public static int app_70001_login_text_sign_in_pwd = 2131886350;
    public static int facebook_app_id = 2131886722;
    public static int facebook_client_token = 2131886723;
    public static int fb_login_protocol_scheme = 2131886727;
    public static int login_app_name = 2131886774;

    public static int login_google_auth_web_client_id = 2131886775;

    private string() {}
  }

  public static final class style {

    public static int LastLoginDialog = 2131951950;
    public static int TabLayoutTextStyleNormal = 2131952084;

    public static int TabLayoutTextStyleSelected = 2131952085;

    public static int bottomSheetStyleWrapper = 2131952855;

    public static int login_Anim_Top_Bottom_ActivityTheme = 2131952866;
    private style() {}

    public static int login_Top_Bottom_AnimTheme = 2131952867;
  }
}
