package com.ixvelia.welmevel.widget;

public final class R {

    private R() {
    }

    public static final class anim {
        public static int activity_slide_in_bottom = 2130771980;
        public static int activity_slide_in_top = 2130771981;
        public static int activity_slide_out_bottom = 2130771982;
        public static int activity_slide_out_top = 2130771983;
        public static int dialog_in_bottom = 2130772000;
        public static int dialog_out_bottom = 2130772001;

        private anim() {
        }
    }

    public static final class attr {
        public static int atv_arrowDistanceToRight = 2130968646;
        public static int atv_arrowSize = 2130968647;
        public static int atv_backgroundColor = 2130968648;
        public static int atv_cornerRadius = 2130968649;
        public static int background_normal = 2130968672;
        public static int background_pressed = 2130968673;
        public static int background_unable = 2130968674;
        public static int border_color_normal = 2130968735;
        public static int border_color_pressed = 2130968736;
        public static int border_color_unable = 2130968737;
        public static int border_dash_gap = 2130968738;
        public static int border_dash_width = 2130968739;
        public static int border_width_normal = 2130968740;
        public static int border_width_pressed = 2130968741;
        public static int border_width_unable = 2130968742;
        public static int clickable = 2130968858;
        public static int corner_radius = 2130968999;
        public static int corner_radius_bottom_left = 2130969000;
        public static int corner_radius_bottom_right = 2130969001;
        public static int corner_radius_top_left = 2130969002;
        public static int corner_radius_top_right = 2130969003;
        public static int hm_card_color = 2130969227;
        public static int hm_card_corner = 2130969228;
        public static int hm_card_corner_lb = 2130969229;
        public static int hm_card_corner_lt = 2130969230;
        public static int hm_card_corner_rb = 2130969231;
        public static int hm_card_corner_rt = 2130969232;
        public static int hm_card_drawable = 2130969233;
        public static int hm_dx = 2130969234;
        public static int hm_dy = 2130969235;
        public static int hm_shadowColor = 2130969236;
        public static int hm_shadowEffect = 2130969237;
        public static int hm_shadow_inset = 2130969238;
        public static int icon_direction = 2130969252;
        public static int icon_height = 2130969253;
        public static int icon_src_normal = 2130969254;
        public static int icon_src_pressed = 2130969255;
        public static int icon_src_unable = 2130969256;
        public static int icon_width = 2130969257;
        public static int psw_indicatorBgColor = 2130969680;
        public static int psw_indicatorBorderColor = 2130969681;
        public static int psw_indicatorTextColor = 2130969682;
        public static int psw_indicatorTextSize = 2130969683;
        public static int psw_indicatorTextStyle = 2130969684;
        public static int psw_leftCircleBgColor = 2130969685;
        public static int psw_leftCircleBorderColor = 2130969686;
        public static int psw_rangeColor = 2130969687;
        public static int psw_rightCircleBgColor = 2130969688;
        public static int psw_rightCircleBorderColor = 2130969689;
        public static int psw_unRangeColor = 2130969690;
        public static int slashColor = 2130969794;
        public static int slashLbrtColor = 2130969795;
        public static int slashLbrtOffset = 2130969796;
        public static int slashLbrtWidth = 2130969797;
        public static int slashWidth = 2130969798;
        public static int starCount = 2130969877;
        public static int starEmpty = 2130969878;
        public static int starFill = 2130969879;
        public static int starHalf = 2130969880;
        public static int starImageSize = 2130969881;
        public static int starPadding = 2130969882;
        public static int starStep = 2130969883;
        public static int stepSize = 2130969904;
        public static int text_color_normal = 2130970024;
        public static int text_color_pressed = 2130970025;
        public static int text_color_unable = 2130970026;
        public static int text_typeface = 2130970027;
        public static int wheelView_dividerColor = 2130970185;
        public static int wheelView_dividerWidth = 2130970186;
        public static int wheelView_gravity = 2130970187;
        public static int wheelView_lineSpacingMultiplier = 2130970188;
        public static int wheelView_textColorCenter = 2130970189;
        public static int wheelView_textColorOut = 2130970190;
        public static int wheelView_textSize = 2130970191;

        private attr() {
        }
    }

    public static final class color {
        public static int color_0d6b4b = 2131099704;
        public static int color_e4e4e4 = 2131099706;
        public static int default_shadow_color = 2131099754;
        public static int white = 2131100679;

        private color() {
        }
    }

    public static final class dimen {
        public static int indicator_text_size = 2131165431;
        public static int wheel_view_text_size = 2131166116;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int bg_activity_btn = 2131230876;
        public static int bg_market_dialog = 2131230927;
        public static int bg_member_btn = 2131230928;
        public static int bg_notificatioin_btn = 2131230929;
        public static int bg_notificatioin_tip = 2131230930;
        public static int bg_reward_round = 2131230937;
        public static int bg_reward_round_white = 2131230938;
        public static int bg_subscribe_tip = 2131230941;
        public static int bg_update = 2131230943;
        public static int bg_update_dialog = 2131230944;
        public static int bg_update_point = 2131230945;
        public static int bg_update_version = 2131230946;
        public static int dialog_bubble_bg = 2131231083;
        public static int dialog_bubble_loading = 2131231084;
        public static int dialog_loading_bg = 2131231085;
        public static int dialog_universal_bg = 2131231086;
        public static int dialog_version_update_bg = 2131231087;
        public static int ic_loading_rotate = 2131231243;
        public static int icon_common_close = 2131231259;
        public static int icon_credit_label = 2131231260;
        public static int icon_dialog_close = 2131231262;
        public static int icon_sub_svg = 2131231337;
        public static int icon_switch_thumb = 2131231338;
        public static int icon_switch_track = 2131231339;
        public static int icon_toast_error = 2131231340;
        public static int icon_toast_loading = 2131231341;
        public static int icon_toast_success = 2131231342;
        public static int icon_toast_warning = 2131231343;
        public static int icon_track_off = 2131231345;
        public static int icon_track_on = 2131231346;
        public static int toast_frame_bg = 2131231711;
        public static int toast_frame_error_bg = 2131231712;
        public static int widget_icon_close_edm_sub = 2131231785;

        private drawable() {
        }
    }

    public static final class id {
        public static int close = 2131296546;
        public static int go_update = 2131300032;
        public static int tv_update_content = 2131300033;
        public static int tv_update_title = 2131300034;
        public static int Full = 2131296269;
        public static int Half = 2131296270;
        public static int affirm_btn = 2131296352;
        public static int bold = 2131296392;
        public static int bottom = 2131296394;
        public static int btn_bottom = 2131296419;
        public static int cancel_btn = 2131296462;
        public static int center = 2131296477;
        public static int cl_custom_title_container = 2131296509;
        public static int cl_default_title = 2131296510;
        public static int cl_out_title_container = 2131296527;
        public static int icon_top = 2131296761;
        public static int img_bg = 2131296778;
        public static int img_bg_bottom = 2131296779;
        public static int img_bg_halo = 2131296781;
        public static int img_bg_top = 2131296782;
        public static int img_close = 2131296785;
        public static int img_icon = 2131296792;
        public static int img_message = 2131296810;
        public static int img_picture = 2131296811;
        public static int img_point = 2131296812;
        public static int img_top = 2131296817;
        public static int italic = 2131296830;
        public static int iv_activity = 2131296859;
        public static int iv_loading = 2131296935;
        public static int layout_content = 2131297033;
        public static int layout_flex = 2131297044;
        public static int layout_notification_tip = 2131297054;
        public static int left = 2131297085;
        public static int ll_bottom = 2131297105;
        public static int ll_content = 2131297115;
        public static int ll_toast_frame = 2131297156;
        public static int ll_top = 2131297158;
        public static int load_more_load_complete_view = 2131297161;
        public static int load_more_load_end_view = 2131297162;
        public static int load_more_load_fail_view = 2131297163;
        public static int load_more_loading_view = 2131297164;
        public static int loading = 2131297165;
        public static int loading_text = 2131297167;
        public static int normal = 2131297270;
        public static int pag_loading = 2131297305;
        public static int right = 2131297380;
        public static int rv_list = 2131297411;
        public static int slide_price_view = 2131297487;
        public static int switch_subscription = 2131297541;
        public static int top = 2131297603;
        public static int tv_ad = 2131297634;
        public static int tv_button = 2131297681;
        public static int tv_content = 2131297713;
        public static int tv_credit_title = 2131297720;
        public static int tv_info = 2131297802;
        public static int tv_later = 2131297833;
        public static int tv_loading = 2131297838;
        public static int tv_open_notification = 2131297879;
        public static int tv_price_desc = 2131297909;
        public static int tv_price_range = 2131297911;
        public static int tv_price_title = 2131297912;
        public static int tv_prompt = 2131297916;
        public static int tv_tip = 2131297982;
        public static int tv_tip_title = 2131297983;
        public static int tv_title = 2131297984;
        public static int tv_version = 2131298019;
        public static int view_bg = 2131298045;
        public static int view_btn = 2131298046;
        public static int view_card = 2131298047;
        public static int view_close = 2131298052;
        public static int view_content = 2131298053;
        public static int view_img = 2131298065;
        public static int view_lottie = 2131298071;
        public static int view_pag = 2131298082;
        public static int view_progress = 2131298089;
        public static int view_status = 2131298099;
        public static int view_top = 2131298107;

        private id() {
        }
    }

    public static final class layout {
        public static int dialog_version_update = 2131496640;
        public static int bottom_load_more_layout = 2131492920;
        public static int dialog_activity_common = 2131492948;
        public static int dialog_advertisement = 2131492950;
        public static int dialog_bubble_layout = 2131492951;
        public static int dialog_coin = 2131492953;
        public static int dialog_common_reward = 2131492956;
        public static int dialog_gold_coins = 2131492959;
        public static int dialog_loading_layout = 2131492967;
        public static int dialog_marketing = 2131492969;
        public static int dialog_member = 2131492970;
        public static int dialog_permission_layout = 2131492974;
        public static int dialog_register_guide = 2131492975;
        public static int dialog_universal_layout = 2131492982;
        public static int dialog_update = 2131492984;
        public static int layout_classics_header = 2131493082;
        public static int layout_credit_view = 2131493091;
        public static int layout_notification_tip = 2131493128;
        public static int layout_refresh_header = 2131493150;
        public static int layout_slide_widget = 2131493156;
        public static int layout_subscribe_tip = 2131493164;
        public static int layout_tip_refresh_header = 2131493166;
        public static int layout_update_list_item = 2131493199;
        public static int toast_gravity_layout = 2131493339;

        private layout() {
        }
    }

    public static final class string {
        public static int app_70001_common_dialog_advertisement = 2131886151;
        public static int app_70001_common_dialog_btn_use = 2131886152;
        public static int app_70001_common_loading = 2131886160;
        public static int app_70001_common_release_and_refresh = 2131886161;
        public static int app_70001_common_update_at = 2131886162;
        public static int app_70001_credit_free_booking_hint = 2131886163;
        public static int app_70001_credit_secure_payment_hint = 2131886164;
        public static int app_70001_credit_since_time_hint = 2131886165;
        public static int app_70001_credit_title = 2131886166;
        public static int app_70001_credit_top_notch_service_hint = 2131886167;
        public static int app_70001_edm_description = 2131886168;
        public static int app_70001_permission_goto_system_setting_notification_view_cancel = 2131886499;
        public static int app_70001_permission_goto_system_setting_notification_view_confirm = 2131886500;
        public static int app_70001_permission_goto_system_setting_notification_view_title = 2131886501;
        public static int app_70001_permission_open_notification_success = 2131886506;
        public static int base_load_complete = 2131886593;
        public static int base_load_end = 2131886594;
        public static int base_load_failed = 2131886595;

        private string() {
        }
    }

    public static final class style {
        public static int Activity_Top_Bottom_AnimTheme = 2131951616;
        public static int Anim_Top_Bottom_Activity = 2131951619;
        public static int Anim_Top_Bottom_ActivityTheme = 2131951620;
        public static int Anim_Top_Bottom_ActivityWhite = 2131951621;
        public static int BottomDialogAnimation = 2131951912;
        public static int CommonDialogTheme = 2131951920;

        private style() {
        }
    }

    public static final class styleable {
        public static int ArrowTextView_atv_arrowDistanceToRight = 0;
        public static int ArrowTextView_atv_arrowSize = 1;
        public static int ArrowTextView_atv_backgroundColor = 2;
        public static int ArrowTextView_atv_cornerRadius = 3;
        public static int Custom_RatingBar_clickable = 0;
        public static int Custom_RatingBar_starCount = 1;
        public static int Custom_RatingBar_starEmpty = 2;
        public static int Custom_RatingBar_starFill = 3;
        public static int Custom_RatingBar_starHalf = 4;
        public static int Custom_RatingBar_starImageSize = 5;
        public static int Custom_RatingBar_starPadding = 6;
        public static int Custom_RatingBar_starStep = 7;
        public static int Custom_RatingBar_stepSize = 8;
        public static int FleTextView_background_normal = 0;
        public static int FleTextView_background_pressed = 1;
        public static int FleTextView_background_unable = 2;
        public static int FleTextView_border_color_normal = 3;
        public static int FleTextView_border_color_pressed = 4;
        public static int FleTextView_border_color_unable = 5;
        public static int FleTextView_border_dash_gap = 6;
        public static int FleTextView_border_dash_width = 7;
        public static int FleTextView_border_width_normal = 8;
        public static int FleTextView_border_width_pressed = 9;
        public static int FleTextView_border_width_unable = 10;
        public static int FleTextView_corner_radius = 11;
        public static int FleTextView_corner_radius_bottom_left = 12;
        public static int FleTextView_corner_radius_bottom_right = 13;
        public static int FleTextView_corner_radius_top_left = 14;
        public static int FleTextView_corner_radius_top_right = 15;
        public static int FleTextView_icon_direction = 16;
        public static int FleTextView_icon_height = 17;
        public static int FleTextView_icon_src_normal = 18;
        public static int FleTextView_icon_src_pressed = 19;
        public static int FleTextView_icon_src_unable = 20;
        public static int FleTextView_icon_width = 21;
        public static int FleTextView_text_color_normal = 22;
        public static int FleTextView_text_color_pressed = 23;
        public static int FleTextView_text_color_unable = 24;
        public static int FleTextView_text_typeface = 25;
        public static int HMShadowCardView_hm_card_color = 0;
        public static int HMShadowCardView_hm_card_corner = 1;
        public static int HMShadowCardView_hm_card_corner_lb = 2;
        public static int HMShadowCardView_hm_card_corner_lt = 3;
        public static int HMShadowCardView_hm_card_corner_rb = 4;
        public static int HMShadowCardView_hm_card_corner_rt = 5;
        public static int HMShadowCardView_hm_card_drawable = 6;
        public static int HMShadowCardView_hm_dx = 7;
        public static int HMShadowCardView_hm_dy = 8;
        public static int HMShadowCardView_hm_shadowColor = 9;
        public static int HMShadowCardView_hm_shadowEffect = 10;
        public static int HMShadowCardView_hm_shadow_inset = 11;
        public static int PriceSlideWidget_psw_indicatorBgColor = 0;
        public static int PriceSlideWidget_psw_indicatorBorderColor = 1;
        public static int PriceSlideWidget_psw_indicatorTextColor = 2;
        public static int PriceSlideWidget_psw_indicatorTextSize = 3;
        public static int PriceSlideWidget_psw_indicatorTextStyle = 4;
        public static int PriceSlideWidget_psw_leftCircleBgColor = 5;
        public static int PriceSlideWidget_psw_leftCircleBorderColor = 6;
        public static int PriceSlideWidget_psw_rangeColor = 7;
        public static int PriceSlideWidget_psw_rightCircleBgColor = 8;
        public static int PriceSlideWidget_psw_rightCircleBorderColor = 9;
        public static int PriceSlideWidget_psw_unRangeColor = 10;
        public static int SlashLbrtTextView_slashLbrtColor = 0;
        public static int SlashLbrtTextView_slashLbrtOffset = 1;
        public static int SlashLbrtTextView_slashLbrtWidth = 2;
        public static int SlashTextView_slashColor = 0;
        public static int SlashTextView_slashWidth = 1;
        public static int TEO_WheelView_wheelView_dividerColor = 0;
        public static int TEO_WheelView_wheelView_dividerWidth = 1;
        public static int TEO_WheelView_wheelView_gravity = 2;
        public static int TEO_WheelView_wheelView_lineSpacingMultiplier = 3;
        public static int TEO_WheelView_wheelView_textColorCenter = 4;
        public static int TEO_WheelView_wheelView_textColorOut = 5;
        public static int TEO_WheelView_wheelView_textSize = 6;
        public static int[] ArrowTextView = {
                com.ixvelia.welmevel.widget.R.attr.atv_arrowDistanceToRight,
                com.ixvelia.welmevel.widget.R.attr.atv_arrowSize,
                com.ixvelia.welmevel.widget.R.attr.atv_backgroundColor,
                com.ixvelia.welmevel.widget.R.attr.atv_cornerRadius
        };
        public static int[] Custom_RatingBar = {
                com.ixvelia.welmevel.widget.R.attr.clickable,
                com.ixvelia.welmevel.widget.R.attr.starCount,
                com.ixvelia.welmevel.widget.R.attr.starEmpty,
                com.ixvelia.welmevel.widget.R.attr.starFill,
                com.ixvelia.welmevel.widget.R.attr.starHalf,
                com.ixvelia.welmevel.widget.R.attr.starImageSize,
                com.ixvelia.welmevel.widget.R.attr.starPadding,
                com.ixvelia.welmevel.widget.R.attr.starStep,
                com.ixvelia.welmevel.widget.R.attr.stepSize
        };
        public static int[] FleTextView = {
                com.ixvelia.welmevel.widget.R.attr.background_normal,
                com.ixvelia.welmevel.widget.R.attr.background_pressed,
                com.ixvelia.welmevel.widget.R.attr.background_unable,
                com.ixvelia.welmevel.widget.R.attr.border_color_normal,
                com.ixvelia.welmevel.widget.R.attr.border_color_pressed,
                com.ixvelia.welmevel.widget.R.attr.border_color_unable,
                com.ixvelia.welmevel.widget.R.attr.border_dash_gap,
                com.ixvelia.welmevel.widget.R.attr.border_dash_width,
                com.ixvelia.welmevel.widget.R.attr.border_width_normal,
                com.ixvelia.welmevel.widget.R.attr.border_width_pressed,
                com.ixvelia.welmevel.widget.R.attr.border_width_unable,
                com.ixvelia.welmevel.widget.R.attr.corner_radius,
                com.ixvelia.welmevel.widget.R.attr.corner_radius_bottom_left,
                com.ixvelia.welmevel.widget.R.attr.corner_radius_bottom_right,
                com.ixvelia.welmevel.widget.R.attr.corner_radius_top_left,
                com.ixvelia.welmevel.widget.R.attr.corner_radius_top_right,
                com.ixvelia.welmevel.widget.R.attr.icon_direction,
                com.ixvelia.welmevel.widget.R.attr.icon_height,
                com.ixvelia.welmevel.widget.R.attr.icon_src_normal,
                com.ixvelia.welmevel.widget.R.attr.icon_src_pressed,
                com.ixvelia.welmevel.widget.R.attr.icon_src_unable,
                com.ixvelia.welmevel.widget.R.attr.icon_width,
                com.ixvelia.welmevel.widget.R.attr.text_color_normal,
                com.ixvelia.welmevel.widget.R.attr.text_color_pressed,
                com.ixvelia.welmevel.widget.R.attr.text_color_unable,
                com.ixvelia.welmevel.widget.R.attr.text_typeface
        };
        public static int[] HMShadowCardView = {
                com.ixvelia.welmevel.widget.R.attr.hm_card_color,
                com.ixvelia.welmevel.widget.R.attr.hm_card_corner,
                com.ixvelia.welmevel.widget.R.attr.hm_card_corner_lb,
                com.ixvelia.welmevel.widget.R.attr.hm_card_corner_lt,
                com.ixvelia.welmevel.widget.R.attr.hm_card_corner_rb,
                com.ixvelia.welmevel.widget.R.attr.hm_card_corner_rt,
                com.ixvelia.welmevel.widget.R.attr.hm_card_drawable,
                com.ixvelia.welmevel.widget.R.attr.hm_dx,
                com.ixvelia.welmevel.widget.R.attr.hm_dy,
                com.ixvelia.welmevel.widget.R.attr.hm_shadowColor,
                com.ixvelia.welmevel.widget.R.attr.hm_shadowEffect,
                com.ixvelia.welmevel.widget.R.attr.hm_shadow_inset
        };
        public static int[] PriceSlideWidget = {
                com.ixvelia.welmevel.widget.R.attr.psw_indicatorBgColor,
                com.ixvelia.welmevel.widget.R.attr.psw_indicatorBorderColor,
                com.ixvelia.welmevel.widget.R.attr.psw_indicatorTextColor,
                com.ixvelia.welmevel.widget.R.attr.psw_indicatorTextSize,
                com.ixvelia.welmevel.widget.R.attr.psw_indicatorTextStyle,
                com.ixvelia.welmevel.widget.R.attr.psw_leftCircleBgColor,
                com.ixvelia.welmevel.widget.R.attr.psw_leftCircleBorderColor,
                com.ixvelia.welmevel.widget.R.attr.psw_rangeColor,
                com.ixvelia.welmevel.widget.R.attr.psw_rightCircleBgColor,
                com.ixvelia.welmevel.widget.R.attr.psw_rightCircleBorderColor,
                com.ixvelia.welmevel.widget.R.attr.psw_unRangeColor
        };
        public static int[] SlashLbrtTextView = {
                com.ixvelia.welmevel.widget.R.attr.slashLbrtColor,
                com.ixvelia.welmevel.widget.R.attr.slashLbrtOffset,
                com.ixvelia.welmevel.widget.R.attr.slashLbrtWidth
        };
        public static int[] SlashTextView = {
                com.ixvelia.welmevel.widget.R.attr.slashColor,
                com.ixvelia.welmevel.widget.R.attr.slashWidth
        };
        public static int[] TEO_WheelView = {
                com.ixvelia.welmevel.widget.R.attr.wheelView_dividerColor,
                com.ixvelia.welmevel.widget.R.attr.wheelView_dividerWidth,
                com.ixvelia.welmevel.widget.R.attr.wheelView_gravity,
                com.ixvelia.welmevel.widget.R.attr.wheelView_lineSpacingMultiplier,
                com.ixvelia.welmevel.widget.R.attr.wheelView_textColorCenter,
                com.ixvelia.welmevel.widget.R.attr.wheelView_textColorOut,
                com.ixvelia.welmevel.widget.R.attr.wheelView_textSize
        };

        private styleable() {
        }
    }
}
