package com.ixvelia.welmevel.flightentrance;

public final class R {
    private R() {
    }

    public static final class color {
        public static int flight_color_606578 = 0x7f0600ad;
        public static int flight_entrance_bg = 0x7f0600ae;
        public static int flight_entrance_indicator_normal = 0x7f0600af;
        public static int flight_entrance_indicator_select = 0x7f0600b0;
        public static int flight_entrance_radio_text_color = 0x7f0600b1;

        private color() {
        }
    }

    public static final class drawable {
        public static int flight_bg_shape_cheap = 0x7f080178;
        public static int flight_cheap_bg_bottom = 0x7f080179;
        public static int flight_cheap_bg_plane = 0x7f08017a;
        public static int flight_cheap_bg_top = 0x7f08017b;
        public static int flight_cheap_dot_bg = 0x7f08017c;
        public static int flight_cheap_page_bg = 0x7f08017d;
        public static int flight_entrance_ad_bg = 0x7f08017e;
        public static int flight_entrance_bg_one = 0x7f08017f;
        public static int flight_entrance_bg_other = 0x7f080180;
        public static int flight_entrance_bg_three = 0x7f080181;
        public static int flight_entrance_bg_two = 0x7f080182;
        public static int flight_entrance_bottom_dialog_bg = 0x7f080183;
        public static int flight_entrance_cheap_arrow = 0x7f080184;
        public static int flight_entrance_cheap_direction = 0x7f080185;
        public static int flight_entrance_coupon_bg = 0x7f080186;
        public static int flight_entrance_coupon_num_bg = 0x7f080187;
        public static int flight_entrance_edit_bg = 0x7f080188;
        public static int flight_entrance_radio_bg = 0x7f080189;
        public static int flight_entrance_radio_normal_bg = 0x7f08018a;
        public static int flight_entrance_radio_selected_bg = 0x7f08018b;
        public static int flight_entrance_sheet_top_icon = 0x7f08018c;
        public static int flight_price_triangle = 0x7f08018d;
        public static int flight_recommend_bg = 0x7f08018e;
        public static int icon_flight_entrance_arrival = 0x7f080223;
        public static int icon_flight_entrance_calendar = 0x7f080224;
        public static int icon_flight_entrance_coupon = 0x7f080225;
        public static int icon_flight_entrance_departure = 0x7f080226;
        public static int icon_flight_entrance_person = 0x7f080227;
        public static int icon_flight_entrance_seat = 0x7f080228;
        public static int icon_flight_entrance_switch = 0x7f080229;
        public static int icon_flight_home_instruction = 0x7f08022a;

        private drawable() {
        }
    }

    public static final class id {
        public static int adult_minus_click = 0x7f09005e;
        public static int adult_plus_click = 0x7f09005f;
        public static int banner = 0x7f09007d;
        public static int btn_done = 0x7f0900ab;
        public static int btn_search = 0x7f0900b9;
        public static int card_view = 0x7f0900d6;
        public static int child_minus_click = 0x7f0900e8;
        public static int child_plus_click = 0x7f0900e9;
        public static int cv_switch = 0x7f090159;
        public static int divider = 0x7f090186;
        public static int flight_cheap_page = 0x7f0901c8;
        public static int flight_recommend_view = 0x7f0901c9;
        public static int guideline = 0x7f0901e1;
        public static int icon_top = 0x7f0901f9;
        public static int image_banner = 0x7f090200;
        public static int indicator = 0x7f090238;
        public static int iv_adult_minus = 0x7f09025c;
        public static int iv_adult_plus = 0x7f09025d;
        public static int iv_arrival = 0x7f09025f;
        public static int iv_calendar = 0x7f09026f;
        public static int iv_cheap_plane = 0x7f090271;
        public static int iv_child_minus = 0x7f090273;
        public static int iv_child_plus = 0x7f090274;
        public static int iv_departure = 0x7f090283;
        public static int iv_direction = 0x7f090284;
        public static int iv_dot_price = 0x7f090286;
        public static int iv_flight_info = 0x7f090292;
        public static int iv_person = 0x7f0902c7;
        public static int iv_price_bg_bottom = 0x7f0902ce;
        public static int iv_price_bg_top = 0x7f0902cf;
        public static int iv_price_triangle = 0x7f0902d0;
        public static int iv_seat = 0x7f0902dd;
        public static int iv_selected = 0x7f0902e1;
        public static int iv_switch = 0x7f0902e5;
        public static int layout_discount = 0x7f09030e;
        public static int layout_toolbar = 0x7f090331;
        public static int ll_person = 0x7f090378;
        public static int ll_price_container = 0x7f09037b;
        public static int radio_indicator = 0x7f090450;
        public static int rb_one_way = 0x7f090453;
        public static int rb_round = 0x7f090455;
        public static int recycler_view = 0x7f09045a;
        public static int rg_round_trip = 0x7f090463;
        public static int scroll_view = 0x7f0904a8;
        public static int toolbar = 0x7f090541;
        public static int toolbar_title = 0x7f090542;
        public static int tv_ad = 0x7f090562;
        public static int tv_adult = 0x7f090569;
        public static int tv_adult_count = 0x7f09056a;
        public static int tv_adult_desc = 0x7f09056b;
        public static int tv_adult_hint = 0x7f09056c;
        public static int tv_airline_date = 0x7f09056f;
        public static int tv_arrival = 0x7f090573;
        public static int tv_cheap_index = 0x7f090593;
        public static int tv_child = 0x7f090595;
        public static int tv_child_count = 0x7f090596;
        public static int tv_child_desc = 0x7f090597;
        public static int tv_child_hint = 0x7f090598;
        public static int tv_departure = 0x7f0905c1;
        public static int tv_end_city = 0x7f0905d8;
        public static int tv_flight_cheap_info = 0x7f0905e9;
        public static int tv_interval = 0x7f090613;
        public static int tv_price = 0x7f090674;
        public static int tv_recommend_title = 0x7f090680;
        public static int tv_return_time = 0x7f090688;
        public static int tv_seat = 0x7f090699;
        public static int tv_stack = 0x7f0906a9;
        public static int tv_start_city = 0x7f0906af;
        public static int tv_start_time = 0x7f0906b0;
        public static int tv_title = 0x7f0906c0;
        public static int view_adult = 0x7f0906fb;
        public static int view_arrival = 0x7f0906fc;
        public static int view_child = 0x7f090702;
        public static int view_date_time = 0x7f090707;
        public static int view_departure = 0x7f090708;
        public static int view_interval = 0x7f090713;
        public static int view_line = 0x7f090714;
        public static int view_person = 0x7f090724;
        public static int view_round_trip = 0x7f09072b;
        public static int view_seat = 0x7f090730;
        public static int vp_flight_cheap = 0x7f09074a;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_flight_entrance = 0x7f0c0020;
        public static int dialog_flight_entrance_passenger = 0x7f0c005d;
        public static int dialog_flight_entrance_seat = 0x7f0c005e;
        public static int flight_cheap_item_layout = 0x7f0c0079;
        public static int flight_entrance_flight_recommend = 0x7f0c007a;
        public static int flight_item_cheap_page = 0x7f0c007b;
        public static int item_flight_entrance_banner = 0x7f0c00ab;
        public static int item_flight_entrance_seat = 0x7f0c00ac;

        private layout() {
        }
    }

    public static final class string {
        public static int app_70001_flight_entrance_ad = 0x7f120059;
        public static int app_70001_flight_entrance_adult = 0x7f12005a;
        public static int app_70001_flight_entrance_adult_age = 0x7f12005b;
        public static int app_70001_flight_entrance_adults = 0x7f12005c;
        public static int app_70001_flight_entrance_business = 0x7f12005d;
        public static int app_70001_flight_entrance_child = 0x7f12005e;
        public static int app_70001_flight_entrance_child_age = 0x7f12005f;
        public static int app_70001_flight_entrance_children = 0x7f120060;
        public static int app_70001_flight_entrance_departure_date = 0x7f120061;
        public static int app_70001_flight_entrance_dialog_tips = 0x7f120062;
        public static int app_70001_flight_entrance_economy = 0x7f120063;
        public static int app_70001_flight_entrance_first = 0x7f120064;
        public static int app_70001_flight_entrance_from = 0x7f120065;
        public static int app_70001_flight_entrance_from_to_accordance = 0x7f120066;
        public static int app_70001_flight_entrance_got_it = 0x7f120067;
        public static int app_70001_flight_entrance_hint_content = 0x7f120068;
        public static int app_70001_flight_entrance_hint_date = 0x7f120069;
        public static int app_70001_flight_entrance_ok = 0x7f12006a;
        public static int app_70001_flight_entrance_one_way = 0x7f12006b;
        public static int app_70001_flight_entrance_passengers = 0x7f12006c;
        public static int app_70001_flight_entrance_premium_economy = 0x7f12006d;
        public static int app_70001_flight_entrance_prompt_dialog_button = 0x7f12006e;
        public static int app_70001_flight_entrance_prompt_dialog_content = 0x7f12006f;
        public static int app_70001_flight_entrance_prompt_dialog_title = 0x7f120070;
        public static int app_70001_flight_entrance_return = 0x7f120071;
        public static int app_70001_flight_entrance_return_date = 0x7f120072;
        public static int app_70001_flight_entrance_return_search_error_hint = 0x7f120073;
        public static int app_70001_flight_entrance_return_search_error_title = 0x7f120074;
        public static int app_70001_flight_entrance_search = 0x7f120075;
        public static int app_70001_flight_entrance_search_error_hint = 0x7f120076;
        public static int app_70001_flight_entrance_search_error_title = 0x7f120077;
        public static int app_70001_flight_entrance_seat_level = 0x7f120078;
        public static int app_70001_flight_entrance_select_dates = 0x7f120079;
        public static int app_70001_flight_entrance_select_done = 0x7f12007a;
        public static int app_70001_flight_entrance_title = 0x7f12007b;
        public static int app_70001_flight_entrance_to = 0x7f12007c;

        private string() {
        }
    }

    public static final class style {
        public static int FlightBottomSheetDialog = 0x7f130146;
        public static int bottomSheetStyleWrapper = 0x7f1304d7;

        private style() {
        }
    }
}
