package com.ixvelia.welmevel.hotelentrance;

public final class R {
    private R() {}

    public static final class color {
        public static int hotel_entrance_bg = 2131099858;
        public static int hotel_entrance_indicator_normal = 2131099859;
        public static int hotel_entrance_indicator_select = 2131099860;

        private color() {}
    }

    public static final class drawable {
        public static int bg_price_range = 2131230934;
        public static int bg_price_range_normal = 2131230935;
        public static int bg_price_range_selected = 2131230936;
        public static int hotel_bg_cancel = 2131231207;
        public static int hotel_bg_ripple = 2131231208;
        public static int hotel_diamond_icon = 2131231209;
        public static int hotel_diamond_selected = 2131231210;
        public static int hotel_diamond_selector = 2131231211;
        public static int hotel_diamond_unselect = 2131231212;
        public static int hotel_entrance_ad_bg = 2131231213;
        public static int hotel_entrance_age_select_bg = 2131231214;
        public static int hotel_entrance_age_select_centre_bg = 2131231215;
        public static int hotel_entrance_bottom_dialog_bg = 2131231216;
        public static int hotel_entrance_coupon_bg = 2131231217;
        public static int hotel_entrance_coupon_num_bg = 2131231218;
        public static int hotel_entrance_edit_bg = 2131231219;
        public static int hotel_entrance_location_loading = 2131231220;
        public static int hotel_entrance_night_bg = 2131231221;
        public static int hotel_entrance_sheet_top_icon = 2131231222;
        public static int hotel_entrance_wheel_bottom_bg = 2131231223;
        public static int hotel_entrance_wheel_top_bg = 2131231224;
        public static int hotel_filter_icon = 2131231225;
        public static int icon_hotel_check_normal = 2131231305;
        public static int icon_hotel_check_selected = 2131231306;
        public static int icon_hotel_entrance_calendar = 2131231307;
        public static int icon_hotel_entrance_coupon = 2131231308;
        public static int icon_hotel_entrance_location = 2131231309;
        public static int icon_hotel_entrance_location_loading = 2131231310;
        public static int icon_hotel_entrance_person = 2131231311;
        public static int icon_luxury = 2131231313;
        public static int icon_range_common = 2131231332;
        public static int icon_top_luxury = 2131231344;

        private drawable() {}
    }

    public static final class id {
        public static int adult_minus_click = 2131296350;
        public static int adult_plus_click = 2131296351;
        public static int banner = 2131296381;
        public static int btn_cancel = 2131296420;
        public static int btn_confirm = 2131296423;
        public static int btn_done = 2131296427;
        public static int btn_search = 2131296441;
        public static int card_view = 2131296470;
        public static int child_minus_click = 2131296488;
        public static int child_plus_click = 2131296489;
        public static int cl_bottom_action = 2131296497;
        public static int cl_filter_container = 2131296512;
        public static int cl_five_star = 2131296513;
        public static int cl_four_star = 2131296514;
        public static int cl_luxury = 2131296524;
        public static int cl_star_common = 2131296533;
        public static int cl_three_star = 2131296534;
        public static int cl_top_luxury = 2131296535;
        public static int cl_two_star = 2131296537;
        public static int divider = 2131296646;
        public static int icon_top = 2131296761;
        public static int image_banner = 2131296768;
        public static int indicator = 2131296824;
        public static int item_layout = 2131296840;
        public static int iv_adult_minus = 2131296860;
        public static int iv_adult_plus = 2131296861;
        public static int iv_bottom_sheet = 2131296877;
        public static int iv_calendar = 2131296879;
        public static int iv_child_minus = 2131296883;
        public static int iv_child_plus = 2131296884;
        public static int iv_common_select = 2131296891;
        public static int iv_discount = 2131296901;
        public static int iv_filter = 2131296908;
        public static int iv_five_star_0 = 2131296909;
        public static int iv_five_star_1 = 2131296910;
        public static int iv_five_star_2 = 2131296911;
        public static int iv_five_star_3 = 2131296912;
        public static int iv_five_star_select = 2131296913;
        public static int iv_four_star_0 = 2131296916;
        public static int iv_four_star_1 = 2131296917;
        public static int iv_four_star_2 = 2131296918;
        public static int iv_four_star_select = 2131296919;
        public static int iv_location = 2131296936;
        public static int iv_luxury_select = 2131296945;
        public static int iv_person = 2131296967;
        public static int iv_right = 2131296982;
        public static int iv_star_luxury = 2131296995;
        public static int iv_star_top_luxury = 2131296996;
        public static int iv_three_star_0 = 2131296998;
        public static int iv_three_star_1 = 2131296999;
        public static int iv_three_star_select = 2131297000;
        public static int iv_top_luxury_select = 2131297001;
        public static int iv_two_star_0 = 2131297003;
        public static int iv_two_star_select = 2131297004;
        public static int layout_discount = 2131297038;
        public static int layout_toolbar = 2131297073;
        public static int ll_discount = 2131297123;
        public static int ll_person = 2131297144;
        public static int ll_star_container = 2131297154;
        public static int location_loading = 2131297169;
        public static int nested_scroll_view = 2131297262;
        public static int price_slide_widget = 2131297332;
        public static int rv_price_widget = 2131297419;
        public static int toolbar = 2131297601;
        public static int toolbar_title = 2131297602;
        public static int tv_ad = 2131297634;
        public static int tv_address = 2131297639;
        public static int tv_adult = 2131297641;
        public static int tv_adult_count = 2131297642;
        public static int tv_adult_desc = 2131297643;
        public static int tv_adult_hint = 2131297644;
        public static int tv_age_hint = 2131297645;
        public static int tv_age_title = 2131297646;
        public static int tv_child = 2131297685;
        public static int tv_child_count = 2131297686;
        public static int tv_child_desc = 2131297687;
        public static int tv_child_hint = 2131297688;
        public static int tv_date_time = 2131297728;
        public static int tv_diamond_title = 2131297737;
        public static int tv_discount = 2131297738;
        public static int tv_filter = 2131297765;
        public static int tv_interval = 2131297811;
        public static int tv_left = 2131297834;
        public static int tv_night = 2131297871;
        public static int tv_price_range = 2131297911;
        public static int tv_right = 2131297929;
        public static int tv_stack = 2131297961;
        public static int tv_star_common = 2131297962;
        public static int tv_star_filter = 2131297963;
        public static int tv_star_luxury = 2131297964;
        public static int tv_star_top_luxury = 2131297965;
        public static int tv_title = 2131297984;
        public static int view_address = 2131298042;
        public static int view_adult = 2131298043;
        public static int view_child = 2131298050;
        public static int view_line = 2131298068;
        public static int view_line_child = 2131298069;
        public static int view_member = 2131298074;
        public static int view_person = 2131298084;
        public static int view_price_star = 2131298088;
        public static int view_time = 2131298104;
        public static int wheelView = 2131298133;

        private id() {}
    }

    public static final class layout {
        public static int activity_hotel_entrance = 2131492900;
        public static int dialog_hotel_entrance_age_select = 2131492960;
        public static int dialog_hotel_entrance_guests = 2131492961;
        public static int hotel_dialog_price_star = 2131493027;
        public static int hotel_price_range_item = 2131493028;
        public static int item_hotel_entrance_age_select = 2131493049;
        public static int item_hotel_entrance_banner = 2131493050;
        public static int layout_star_common = 2131493157;
        public static int layout_star_five = 2131493158;
        public static int layout_star_four = 2131493159;
        public static int layout_star_luxury = 2131493160;
        public static int layout_star_three = 2131493161;
        public static int layout_star_top_luxury = 2131493162;
        public static int layout_star_two = 2131493163;

        private layout() {}
    }

    public static final class string {
        public static int app_70001_hotel_entrance_ad = 2131886234;
        public static int app_70001_hotel_entrance_adult = 2131886235;
        public static int app_70001_hotel_entrance_adult_hint = 2131886236;
        public static int app_70001_hotel_entrance_adults = 2131886237;
        public static int app_70001_hotel_entrance_age_hint = 2131886238;
        public static int app_70001_hotel_entrance_age_title = 2131886239;
        public static int app_70001_hotel_entrance_child = 2131886240;
        public static int app_70001_hotel_entrance_child_hint = 2131886241;
        public static int app_70001_hotel_entrance_children = 2131886242;
        public static int app_70001_hotel_entrance_dialog_hint_content = 2131886243;
        public static int app_70001_hotel_entrance_dialog_tips = 2131886244;
        public static int app_70001_hotel_entrance_dialog_title = 2131886245;
        public static int app_70001_hotel_entrance_dialog_years = 2131886246;
        public static int app_70001_hotel_entrance_diamond_filter_title = 2131886247;
        public static int app_70001_hotel_entrance_diamond_hint = 2131886248;
        public static int app_70001_hotel_entrance_guests = 2131886249;
        public static int app_70001_hotel_entrance_in_date = 2131886250;
        public static int app_70001_hotel_entrance_location = 2131886251;
        public static int app_70001_hotel_entrance_location_service_hint = 2131886252;
        public static int app_70001_hotel_entrance_near_me = 2131886253;
        public static int app_70001_hotel_entrance_nearby = 2131886254;
        public static int app_70001_hotel_entrance_night = 2131886255;
        public static int app_70001_hotel_entrance_nights = 2131886256;
        public static int app_70001_hotel_entrance_ok = 2131886257;
        public static int app_70001_hotel_entrance_out_date = 2131886258;
        public static int app_70001_hotel_entrance_price_diamond_filter_title = 2131886259;
        public static int app_70001_hotel_entrance_price_diamond_hint = 2131886260;
        public static int app_70001_hotel_entrance_price_filter_hint = 2131886261;
        public static int app_70001_hotel_entrance_price_filter_limited = 2131886262;
        public static int app_70001_hotel_entrance_price_filter_title = 2131886263;
        public static int app_70001_hotel_entrance_prompt_dialog_button = 2131886264;
        public static int app_70001_hotel_entrance_prompt_dialog_content = 2131886265;
        public static int app_70001_hotel_entrance_prompt_dialog_title = 2131886266;
        public static int app_70001_hotel_entrance_search = 2131886267;
        public static int app_70001_hotel_entrance_select_age = 2131886268;
        public static int app_70001_hotel_entrance_select_cancel = 2131886269;
        public static int app_70001_hotel_entrance_select_done = 2131886270;
        public static int app_70001_hotel_entrance_title = 2131886271;

        private string() {}
    }

    public static final class style {
        public static int HotelBottomSheetDialog = 2131951948;
        public static int bottomSheetStyleWrapper = 2131952855;

        private style() {}
    }
}
