/*
 * Resource ID constants for the login feature, with one nested holder per resource type, each made
 * non-instantiable by a private constructor. The values are opaque handles: they mean nothing as
 * numbers and only work when passed to the resource and view APIs of the app that packages them.
 * The fields are static but not final, so every use reads the current value at run time and any
 * reassignment is seen by all readers.
 */
package com.ixvelia.welmevel.login;

public final class LoginResources {

    private LoginResources() {
    }

    /**
     * View-animation IDs, loaded as Animation objects. The slide entries come in in/out pairs for
     * both top and bottom, so an enter and exit transition can use matching directions.
     */
    public static final class anim {
        public static int login_loading_rotate = 2130772014;
        public static int login_slide_in_bottom = 2130772015;
        public static int login_slide_in_top = 2130772016;
        public static int login_slide_out_bottom = 2130772017;
        public static int login_slide_out_top = 2130772018;

        private anim() {
        }
    }

    /**
     * Kept apart from anim because animator resources are property animators, loaded through
     * AnimatorInflater rather than as view animations.
     */
    public static final class animator {
        public static int login_btn_scale_animator = 2130837513;

        private animator() {
        }
    }

    /**
     * These are color IDs, not color values, so they must be resolved through the resources to get
     * the actual ARGB int.
     */
    public static final class color {
        public static int login_color_FAFF00 = 2131099847;
        public static int login_color_FF0000 = 2131099848;

        private color() {
        }
    }

    /**
     * Dimension IDs. Resolving one gives a size scaled for the current screen density, so the
     * stored int is never itself a size.
     */
    public static final class dimen {
        public static int login_code_verify_height = 2131165381;
        public static int login_code_verify_width = 2131165382;

        private dimen() {
        }
    }

    /**
     * Drawable IDs for backgrounds and icons. Each resolves to a Drawable object, and the int
     * carries no image data of its own.
     */
    public static final class drawable {
        public static int login_bg_btn_border_gray_24 = 2131231306;
        public static int login_bg_btn_border_transparent_24 = 2131231307;
        public static int login_bg_btn_border_white_24 = 2131231308;
        public static int login_bg_btn_gray_24 = 2131231309;
        public static int login_bg_btn_white_12 = 2131231310;
        public static int login_bg_btn_white_24 = 2131231311;
        public static int login_bg_btn_white_top_8 = 2131231312;
        /**
         * A normal and a selected entry follow this one. The state pair exists so a background can
         * switch appearance with the view state.
         */
        public static int login_bg_code_verify = 2131231313;
        public static int login_bg_code_verify_normal = 2131231314;
        public static int login_bg_code_verify_selected = 2131231315;
        /**
         * Focused, invalid and normal variants follow, so an input background can be chosen by the
         * field's current state.
         */
        public static int login_bg_email_input = 2131231316;
        public static int login_bg_email_input_focused = 2131231317;
        public static int login_bg_email_input_invalid = 2131231318;
        public static int login_bg_email_input_normal = 2131231319;
        public static int login_bg_email_suggest = 2131231320;
        public static int login_bg_gray_2p5 = 2131231321;
        public static int login_bg_guide_top = 2131231322;
        public static int login_bg_icon = 2131231323;
        public static int login_bg_login_btn = 2131231324;
        public static int login_bg_login_enabled = 2131231325;
        public static int login_bg_login_normal = 2131231326;
        public static int login_bg_purple_8 = 2131231327;
        public static int login_bg_top_no_login = 2131231328;
        public static int login_bg_top_pwd_login = 2131231329;
        public static int login_btn_bg_border_selector = 2131231330;
        public static int login_btn_bg_selector = 2131231331;
        public static int login_check_edm = 2131231332;
        public static int login_check_ml_fill = 2131231333;
        public static int login_check_ml_selected = 2131231334;
        public static int login_checked = 2131231335;
        public static int login_cursor_drawable = 2131231336;
        public static int login_home_tab_indicator = 2131231337;
        public static int login_icon_facebook_logo = 2131231338;
        public static int login_icon_google_logo = 2131231339;
        public static int login_icon_invite_code_binded = 2131231340;
        public static int login_icon_line = 2131231341;
        public static int login_icon_mail = 2131231342;
        public static int login_icon_phone = 2131231343;
        public static int login_icon_twitter = 2131231344;
        public static int login_icon_wechat = 2131231345;
        public static int login_loading_progress = 2131231346;
        public static int login_nav_close = 2131231347;
        public static int login_nav_return = 2131231348;
        public static int login_privacy_ml_select = 2131231349;
        public static int login_pwd_clear = 2131231350;
        public static int login_pwd_invisible = 2131231351;
        public static int login_pwd_visible = 2131231352;
        public static int login_register_success = 2131231353;
        public static int login_right_arrow = 2131231354;
        public static int login_src_pwd_visible = 2131231355;
        public static int login_uncheck = 2131231356;

        private drawable() {
        }
    }

    /**
     * View IDs for lookups inside the login layouts. A lookup finds a view only when the inflated
     * layout holds a view with that ID; otherwise findViewById returns null.
     */
    public static final class id {
        public static int cl_bind_invite_code_container = 2131296479;
        public static int cl_check_edm = 2131296487;
        public static int cl_email_suggest = 2131296493;
        public static int cl_login_container = 2131296499;
        public static int cl_login_email = 2131296500;
        public static int cl_login_last_auth = 2131296501;
        public static int cl_login_phone = 2131296502;
        public static int cl_login_root = 2131296503;
        public static int cl_login_security_privacy = 2131296504;
        public static int cl_register_root = 2131296509;
        public static int cl_reset_pwd_root = 2131296510;
        public static int cl_verify_code_container = 2131296520;
        public static int cl_verify_root = 2131296521;
        public static int code_verification_view = 2131296531;
        public static int container_pwd = 2131296552;
        public static int container_pwd_one = 2131296553;
        public static int container_pwd_two = 2131296554;
        public static int cv_email_suggest = 2131296573;
        public static int editCode = 2131296635;
        public static int et_email = 2131296651;
        public static int et_password = 2131296656;
        public static int et_phone = 2131296657;
        public static int et_verfity_code = 2131296661;
        public static int iv_bind_btn_loading = 2131296826;
        public static int iv_bottom_sheet = 2131296830;
        public static int iv_check_edm = 2131296835;
        public static int iv_clear_code = 2131296839;
        public static int iv_clear_email = 2131296840;
        public static int iv_close = 2131296841;
        public static int iv_cursor = 2131296844;
        public static int iv_login_btn = 2131296887;
        public static int iv_login_btn_loading = 2131296888;
        public static int iv_login_guide_top = 2131296889;
        public static int iv_login_last = 2131296890;
        public static int iv_login_top_bg = 2131296891;
        public static int iv_pwd_clear = 2131296923;
        public static int iv_pwd_visible = 2131296924;
        public static int iv_register_success = 2131296927;
        public static int layout_top = 2131296983;
        public static int ll_area_code_container = 2131297009;
        public static int ll_btn_bind = 2131297011;
        public static int ll_btn_last_login = 2131297012;
        public static int ll_btn_login = 2131297013;
        public static int ll_login_way2 = 2131297036;
        public static int ll_third_container = 2131297053;
        public static int pagView = 2131297199;
        public static int rv_email_suggest = 2131297295;
        public static int tv_bind_code = 2131297525;
        public static int tv_bind_code_title = 2131297526;
        public static int tv_bind_invite = 2131297528;
        public static int tv_check_edm = 2131297535;
        /**
         * Numbered entries run from tv_code1 to tv_code6, so code that picks a slot by position
         * must stay within those six.
         */
        public static int tv_code1 = 2131297549;
        public static int tv_code2 = 2131297550;
        public static int tv_code3 = 2131297551;
        public static int tv_code4 = 2131297552;
        public static int tv_code5 = 2131297553;
        public static int tv_code6 = 2131297554;
        public static int tv_code_security = 2131297555;
        public static int tv_create_account_title = 2131297563;
        public static int tv_email_security = 2131297586;
        public static int tv_email_suggest = 2131297587;
        public static int tv_last_auth = 2131297661;
        public static int tv_login_btn = 2131297673;
        public static int tv_login_coin = 2131297674;
        public static int tv_login_guide_coin = 2131297675;
        public static int tv_login_last = 2131297676;
        public static int tv_login_last_sub_title = 2131297677;
        public static int tv_login_last_title = 2131297678;
        public static int tv_login_mainland_privacy = 2131297679;
        public static int tv_login_phone_btn = 2131297681;
        public static int tv_login_security_privacy = 2131297682;
        public static int tv_login_way1 = 2131297683;
        public static int tv_login_way2 = 2131297684;
        public static int tv_login_way2_or = 2131297685;
        public static int tv_phone_hint = 2131297720;
        public static int tv_pwd_error = 2131297734;
        public static int tv_region_code = 2131297738;
        public static int tv_send_email_desc = 2131297761;
        public static int tv_sign_up = 2131297763;
        public static int tv_sign_up_code_resend = 2131297764;
        public static int tv_skip = 2131297766;
        public static int tv_title = 2131297784;
        public static int wv_container = 2131297927;

        private id() {
        }
    }

    /**
     * Layout IDs, each naming a whole view tree to inflate or set as content rather than a single
     * view.
     */
    public static final class layout {
        public static int login_activity_code_verifing = 2131493113;
        public static int login_activity_login = 2131493114;
        public static int login_activity_login_guide = 2131493115;
        public static int login_activity_login_verify = 2131493116;
        public static int login_activity_register_verify = 2131493117;
        public static int login_activity_reset_pwd = 2131493118;
        public static int login_dialog_bind_code = 2131493119;
        public static int login_dialog_last_auth = 2131493120;
        public static int login_item_email_suggest = 2131493121;
        public static int login_item_third_container = 2131493122;
        public static int login_layout_code_verification_view = 2131493123;
        public static int login_layout_login_top = 2131493124;
        public static int login_layout_password_edit = 2131493125;

        private layout() {
        }
    }

    /**
     * String IDs, resolved against the current configuration, so the same ID can yield different
     * text per device language.
     */
    public static final class string {
        public static int app_70001_login_app_not_installed = 2131886280;
        public static int app_70001_login_auth_by_email = 2131886281;
        public static int app_70001_login_auth_by_facebook = 2131886282;
        public static int app_70001_login_auth_by_google = 2131886283;
        public static int app_70001_login_auth_by_line = 2131886284;
        public static int app_70001_login_auth_by_phone = 2131886285;
        public static int app_70001_login_auth_by_wechat = 2131886286;
        public static int app_70001_login_auth_error = 2131886287;
        public static int app_70001_login_auth_last_time = 2131886288;
        public static int app_70001_login_bind_invitation_code = 2131886289;
        public static int app_70001_login_bind_invitation_code_done = 2131886290;
        public static int app_70001_login_btn_confirm = 2131886291;
        public static int app_70001_login_code_inform = 2131886292;
        public static int app_70001_login_create_new_account = 2131886293;
        public static int app_70001_login_edm_inform = 2131886294;
        public static int app_70001_login_email_address = 2131886295;
        public static int app_70001_login_email_btn_login_in = 2131886296;
        public static int app_70001_login_email_btn_sign_up = 2131886297;
        public static int app_70001_login_email_btn_text = 2131886298;
        public static int app_70001_login_email_hint = 2131886299;
        public static int app_70001_login_email_resend = 2131886300;
        public static int app_70001_login_email_resend_waiting = 2131886301;
        public static int app_70001_login_email_security_text = 2131886302;
        public static int app_70001_login_fast_sub_title_facebook = 2131886303;
        public static int app_70001_login_fast_sub_title_google = 2131886304;
        public static int app_70001_login_fast_sub_title_line = 2131886305;
        public static int app_70001_login_fast_sub_title_mail = 2131886306;
        public static int app_70001_login_fast_sub_title_phone = 2131886307;
        public static int app_70001_login_fast_sub_title_wechat = 2131886308;
        public static int app_70001_login_fast_title_fb = 2131886309;
        public static int app_70001_login_fast_title_google = 2131886310;
        public static int app_70001_login_fast_title_line = 2131886311;
        public static int app_70001_login_fast_title_mail = 2131886312;
        public static int app_70001_login_fast_title_phone = 2131886313;
        public static int app_70001_login_fast_title_wechat = 2131886314;
        public static int app_70001_login_inform_title = 2131886315;
        public static int app_70001_login_invalid_email = 2131886316;
        public static int app_70001_login_invite_reward_hint = 2131886317;
        public static int app_70001_login_mainland_china_protocol = 2131886318;
        public static int app_70001_login_mainland_china_protocol_alert_cancel = 2131886319;
        public static int app_70001_login_mainland_china_protocol_alert_confirm = 2131886320;
        public static int app_70001_login_mainland_china_protocol_alert_message = 2131886321;
        public static int app_70001_login_mainland_china_protocol_alert_title = 2131886322;
        public static int app_70001_login_mainland_china_protocol_text = 2131886323;
        public static int app_70001_login_or_use = 2131886324;
        public static int app_70001_login_phone_hint = 2131886325;
        public static int app_70001_login_phone_number = 2131886326;
        public static int app_70001_login_popup_bind_invitation_code = 2131886327;
        public static int app_70001_login_popup_invalid_invitation_code = 2131886328;
        public static int app_70001_login_popup_invitation_code_confirm = 2131886329;
        public static int app_70001_login_popup_invitation_code_input_placeholder = 2131886330;
        public static int app_70001_login_privacy_text = 2131886331;
        public static int app_70001_login_pwd_invalid = 2131886332;
        public static int app_70001_login_reward_hint_new = 2131886333;
        public static int app_70001_login_security_privacy_text = 2131886334;
        public static int app_70001_login_security_privacy_text_new = 2131886335;
        public static int app_70001_login_security_text = 2131886336;
        public static int app_70001_login_send_email_desc = 2131886337;
        public static int app_70001_login_send_phone_desc = 2131886338;
        public static int app_70001_login_text_enter_pwd_inform = 2131886339;
        public static int app_70001_login_text_forget_pwd = 2131886340;
        public static int app_70001_login_text_input_pwd_login_hint = 2131886341;
        public static int app_70001_login_text_login_your_account = 2131886342;
        public static int app_70001_login_text_or = 2131886343;
        public static int app_70001_login_text_or_upper = 2131886344;
        public static int app_70001_login_text_sign_in_code = 2131886345;
        public static int app_70001_login_text_sign_in_pwd = 2131886346;
        public static int facebook_app_id = 2131886709;
        public static int facebook_client_token = 2131886710;
        public static int fb_login_protocol_scheme = 2131886714;
        public static int login_app_name = 2131886760;
        public static int login_google_auth_web_client_id = 2131886761;

        private string() {
        }
    }

    /**
     * Style and theme IDs. A theme applied to an activity has to be set before its content view is
     * created to take effect.
     */
    public static final class style {
        public static int LastLoginDialog = 2131951927;
        public static int TabLayoutTextStyleNormal = 2131952059;
        public static int TabLayoutTextStyleSelected = 2131952060;
        public static int bottomSheetStyleWrapper = 2131952829;
        public static int login_Anim_Top_Bottom_ActivityTheme = 2131952840;
        public static int login_Top_Bottom_AnimTheme = 2131952841;

        private style() {
        }
    }

}
