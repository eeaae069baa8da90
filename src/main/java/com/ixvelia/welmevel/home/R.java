package com.ixvelia.welmevel.home;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int home_tab_slide_in_up = 2130772008;
        public static int home_tab_slide_out_up = 2130772009;
        public static int view_flipper_bottom_in = 2130772056;
        public static int view_flipper_top_out = 2130772057;

        private anim() {
        }
    }

    public static final class attr {
        public static int ttll_firstEndText = 2130970115;
        public static int ttll_firstEndTextAppearance = 2130970116;
        public static int ttll_firstEndTextColor = 2130970117;
        public static int ttll_firstEndTextSize = 2130970118;
        public static int ttll_firstText = 2130970119;
        public static int ttll_firstTextAppearance = 2130970120;
        public static int ttll_firstTextColor = 2130970121;
        public static int ttll_firstTextSize = 2130970122;
        public static int ttll_itemSpacing = 2130970123;
        public static int ttll_lastEndText = 2130970124;
        public static int ttll_lastEndTextAppearance = 2130970125;
        public static int ttll_lastEndTextColor = 2130970126;
        public static int ttll_lastEndTextSize = 2130970127;
        public static int ttll_lastText = 2130970128;
        public static int ttll_lastTextAppearance = 2130970129;
        public static int ttll_lastTextColor = 2130970130;
        public static int ttll_lastTextSize = 2130970131;
        public static int ttll_middleText = 2130970132;
        public static int ttll_middleTextAppearance = 2130970133;
        public static int ttll_middleTextColor = 2130970134;
        public static int ttll_middleTextSize = 2130970135;
        public static int ttll_textColor = 2130970136;
        public static int ttll_textSize = 2130970137;

        private attr() {
        }
    }

    public static final class color {
        public static int home_banner_indicator_normal_color = 2131099838;
        public static int home_banner_indicator_select_color = 2131099839;
        public static int home_bottom_tab_shadow_color = 2131099840;
        public static int home_coin_border = 2131099841;
        public static int home_common_grape = 2131099842;
        public static int home_common_green = 2131099843;
        public static int home_credit_green = 2131099844;
        public static int home_entrance_green = 2131099845;
        public static int home_gcoin_zone_color_selector = 2131099846;
        public static int home_global_bg = 2131099847;
        public static int home_global_new_bg = 2131099848;
        public static int home_hotel_bg = 2131099849;
        public static int home_indicator_normal = 2131099852;
        public static int home_nav_text_color_selector = 2131099853;
        public static int home_recommend_hotel_score = 2131099854;
        public static int home_transparent = 2131099855;
        public static int home_waterfall_new_color = 2131099856;
        public static int home_white = 2131099857;

        private color() {
        }
    }

    public static final class dimen {
        public static int home_bottom_tab_big_center_y = 2131165419;
        public static int home_bottom_tab_blur_radius = 2131165420;
        public static int home_bottom_tab_center_y_offset = 2131165421;
        public static int home_bottom_tab_focus_radius = 2131165422;
        public static int home_bottom_tab_height = 2131165423;
        public static int home_bottom_tab_offset_h = 2131165424;
        public static int home_bottom_tab_raise_radius = 2131165425;
        public static int home_bottom_tab_raise_small_radius = 2131165426;
        public static int home_bottom_tab_shadow_offset = 2131165427;
        public static int home_bottom_tab_side_margin = 2131165428;
        public static int home_icon_size = 2131165429;
        public static int home_nav_text_size = 2131165430;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int design_rectangle_default_banner_img = 2131231073;
        public static int home_ad_bg = 2131231142;
        public static int home_ad_bg_left_radius = 2131231143;
        public static int home_badge_bg = 2131231144;
        public static int home_banner_ad_bg = 2131231145;
        public static int home_bg_coin_balance = 2131231146;
        public static int home_bg_coin_balance_red = 2131231147;
        public static int home_bg_coins = 2131231148;
        public static int home_bg_coins_yellow = 2131231149;
        public static int home_bg_gcoins_zone_shape = 2131231150;
        public static int home_bg_gradient_black = 2131231151;
        public static int home_bg_great_deal = 2131231152;
        public static int home_bg_hotel_bottom_label = 2131231153;
        public static int home_bg_hotel_card_label = 2131231154;
        public static int home_bg_hotel_common = 2131231155;
        public static int home_bg_hotel_label = 2131231156;
        public static int home_bg_hotel_rank = 2131231157;
        public static int home_bg_hotel_tag = 2131231158;
        public static int home_bg_item_gcoins_zone_shape = 2131231159;
        public static int home_bg_label = 2131231160;
        public static int home_bg_location = 2131231161;
        public static int home_bg_rec_hotel = 2131231162;
        public static int home_bg_red_coin_notice = 2131231163;
        public static int home_bg_waterfall_new_shape = 2131231164;
        public static int home_business_entrance_bg = 2131231165;
        public static int home_card_view_bg = 2131231166;
        public static int home_coin_bg = 2131231167;
        public static int home_credit_bg = 2131231168;
        public static int home_empty_bg = 2131231169;
        public static int home_entrance_bg = 2131231170;
        public static int home_entrance_item_bg = 2131231171;
        public static int home_entrance_item_default = 2131231172;
        public static int home_entrance_label_bg = 2131231173;
        public static int home_flow_list_forbid = 2131231174;
        public static int home_flow_list_unlike = 2131231175;
        public static int home_flow_list_unwell = 2131231176;
        public static int home_global_business_blue_bg = 2131231177;
        public static int home_global_business_pink_bg = 2131231178;
        public static int home_goo_mate_head_bg = 2131231179;
        public static int home_goo_mate_number_bg = 2131231180;
        public static int home_grid_bg = 2131231181;
        public static int home_hotel_entrance = 2131231185;
        public static int home_icon_action_close = 2131231189;
        public static int home_icon_header_bg = 2131231190;
        public static int home_icon_train = 2131231191;
        public static int home_rec_bg_tab_item_normal = 2131231192;
        public static int home_rec_bg_tab_item_selected = 2131231193;
        public static int home_recod_bg_shape = 2131231194;
        public static int home_recommend_hotel_score_bg = 2131231195;
        public static int home_record_tag_shape = 2131231196;
        public static int home_rotate_coin = 2131231197;
        public static int home_search_bg = 2131231198;
        public static int home_shape_tab_indicator = 2131231199;
        public static int home_top_search_edit_bg = 2131231200;
        public static int home_top_search_edit_new_bg = 2131231201;
        public static int home_top_space_bg = 2131231202;
        public static int home_trip_order_error_shape = 2131231203;
        public static int home_trip_order_shape = 2131231204;
        public static int home_unlike_bg = 2131231205;
        public static int icon_home_bottom_tab_focus = 2131231275;
        public static int icon_home_common_gcoins = 2131231276;
        public static int icon_home_flight_entrance = 2131231277;
        public static int icon_home_hotel_discount = 2131231280;
        public static int icon_home_hotel_gcoin = 2131231281;
        public static int icon_home_hotel_label_bg_right = 2131231283;
        public static int icon_home_hotel_rank_left = 2131231284;
        public static int icon_home_hotel_rank_right = 2131231285;
        public static int icon_home_img_attractions = 2131231287;
        public static int icon_home_img_bus = 2131231288;
        public static int icon_home_img_flights = 2131231289;
        public static int icon_home_img_hotel = 2131231290;
        public static int icon_home_img_train = 2131231291;
        public static int icon_home_location = 2131231292;
        public static int icon_home_logo = 2131231293;
        public static int icon_home_logo_white = 2131231294;
        public static int icon_home_navigation_gcoin = 2131231299;
        public static int icon_home_navigation_level = 2131231300;
        public static int icon_home_recommend_hotel_bar = 2131231301;
        public static int icon_home_recommend_hotel_bar_normal = 2131231302;
        public static int icon_home_search = 2131231303;
        public static int icon_home_train_entrance = 2131231304;
        public static int icon_staggered_banner_default_img = 2131231333;
        public static int icon_staggered_goomate_default_img = 2131231334;
        public static int icon_staggered_head_default = 2131231335;
        public static int icon_staggered_operate_default_img = 2131231336;

        private drawable() {
        }
    }

    public static final class id {
        public static int banner = 2131296381;
        public static int bottomBarrier = 2131296395;
        public static int bottom_nav_layout = 2131296399;
        public static int bottom_navigation = 2131296400;
        public static int btn_home_view = 2131296431;
        public static int btn_message_view = 2131296432;
        public static int btn_mine_view = 2131296433;
        public static int btn_order_view = 2131296434;
        public static int btv_search = 2131296450;
        public static int cl_business_dynamic = 2131296498;
        public static int cl_coin = 2131296503;
        public static int cl_coins_discount = 2131296504;
        public static int cl_coins_price = 2131296505;
        public static int cl_coins_root = 2131296506;
        public static int cl_gcoins_count = 2131296515;
        public static int cl_hotel = 2131296516;
        public static int cl_tv_container = 2131296536;
        public static int cv_card_root = 2131296590;
        public static int cv_entrance_root = 2131296593;
        public static int cv_great_deal = 2131296595;
        public static int cv_hotel = 2131296596;
        public static int cv_hotel_rank_tag_root = 2131296597;
        public static int cv_left = 2131296598;
        public static int divider = 2131296646;
        public static int drawer_layout = 2131296657;
        public static int end = 2131296673;
        public static int fl_layout = 2131296709;
        public static int home_block_search_view_container = 2131296748;
        public static int home_refresh_layout = 2131296749;
        public static int icon_top = 2131296761;
        public static int image_banner = 2131296768;
        public static int img_bg = 2131296778;
        public static int img_close = 2131296785;
        public static int img_content = 2131296787;
        public static int img_first = 2131296790;
        public static int img_icon_balance = 2131296793;
        public static int img_second = 2131296814;
        public static int img_sign_icon = 2131296816;
        public static int indicator = 2131296824;
        public static int iv_arrow = 2131296864;
        public static int iv_bg_holder = 2131296872;
        public static int iv_category_icon = 2131296880;
        public static int iv_coins = 2131296889;
        public static int iv_common_coins = 2131296890;
        public static int iv_cover = 2131296895;
        public static int iv_entrance = 2131296905;
        public static int iv_flight_tag = 2131296915;
        public static int iv_gcoin = 2131296920;
        public static int iv_gcoin_icon = 2131296921;
        public static int iv_goo_mate = 2131296922;
        public static int iv_head1 = 2131296923;
        public static int iv_head2 = 2131296924;
        public static int iv_head3 = 2131296925;
        public static int iv_home = 2131296928;
        public static int iv_hot = 2131296929;
        public static int iv_hotel = 2131296930;
        public static int iv_icon = 2131296931;
        public static int iv_img = 2131296933;
        public static int iv_left = 2131296934;
        public static int iv_logo = 2131296944;
        public static int iv_member = 2131296946;
        public static int iv_messages = 2131296953;
        public static int iv_mine = 2131296954;
        public static int iv_operate = 2131296959;
        public static int iv_order = 2131296960;
        public static int iv_right = 2131296982;
        public static int iv_search = 2131296988;
        public static int iv_sec_kill = 2131296990;
        public static int iv_up = 2131297006;
        public static int layout = 2131297016;
        public static int layout_credit = 2131297035;
        public static int layout_dynamic = 2131297039;
        public static int layout_dynamic_sv = 2131297040;
        public static int layout_left = 2131297048;
        public static int layout_price = 2131297057;
        public static int layout_top = 2131297074;
        public static int layout_uncomfortable = 2131297080;
        public static int layout_unlike = 2131297081;
        public static int layout_unlike_author = 2131297082;
        public static int ll_bottom_type = 2131297106;
        public static int ll_coin = 2131297113;
        public static int ll_content = 2131297115;
        public static int ll_content_price = 2131297116;
        public static int ll_content_root = 2131297117;
        public static int ll_content_top = 2131297118;
        public static int ll_dialog = 2131297122;
        public static int ll_location = 2131297133;
        public static int ll_member = 2131297135;
        public static int ll_option = 2131297143;
        public static int ll_price = 2131297146;
        public static int ll_rank = 2131297151;
        public static int ll_top = 2131297158;
        public static int motion_layout = 2131297223;
        public static int nested_scroll_view = 2131297262;
        public static int rb_hotel = 2131297362;
        public static int rb_recommend_star = 2131297364;
        public static int record_view = 2131297366;
        public static int recycler_view = 2131297370;
        public static int refresh_layout = 2131297371;
        public static int rv_category_list = 2131297402;
        public static int rv_content_list = 2131297404;
        public static int rv_list = 2131297411;
        public static int rv_staggered = 2131297425;
        public static int rv_tab_list = 2131297426;
        public static int scroll_container = 2131297443;
        public static int search_context = 2131297459;
        public static int search_layout = 2131297463;
        public static int sign_view = 2131297482;
        public static int start = 2131297516;
        public static int status_view = 2131297526;
        public static int stick_container = 2131297527;
        public static int sv_content = 2131297536;
        public static int tab_anim_view = 2131297545;
        public static int tfl_tg = 2131297588;
        public static int topBarrier = 2131297604;
        public static int triple_address = 2131297622;
        public static int tv_activity_type = 2131297633;
        public static int tv_ad = 2131297634;
        public static int tv_ad_first = 2131297635;
        public static int tv_ad_second = 2131297636;
        public static int tv_balance_gcoins = 2131297659;
        public static int tv_category_name = 2131297682;
        public static int tv_coin = 2131297709;
        public static int tv_coin_balance = 2131297710;
        public static int tv_content = 2131297713;
        public static int tv_count = 2131297716;
        public static int tv_empty = 2131297747;
        public static int tv_entrance = 2131297757;
        public static int tv_entrance_label = 2131297758;
        public static int tv_gcoins_hint = 2131297774;
        public static int tv_hint = 2131297785;
        public static int tv_hint_price = 2131297786;
        public static int tv_home = 2131297788;
        public static int tv_hotel_name = 2131297791;
        public static int tv_hotel_price = 2131297792;
        public static int tv_hotel_price_desc = 2131297793;
        public static int tv_hotel_reviews = 2131297795;
        public static int tv_info = 2131297802;
        public static int tv_info_detail = 2131297803;
        public static int tv_label = 2131297831;
        public static int tv_line = 2131297836;
        public static int tv_location = 2131297839;
        public static int tv_member_level = 2131297855;
        public static int tv_messages = 2131297860;
        public static int tv_messages_badge = 2131297861;
        public static int tv_mine = 2131297862;
        public static int tv_more = 2131297864;
        public static int tv_more_trip = 2131297866;
        public static int tv_name = 2131297867;
        public static int tv_number = 2131297877;
        public static int tv_order = 2131297880;
        public static int tv_origin = 2131297881;
        public static int tv_origin_price = 2131297882;
        public static int tv_original_price = 2131297883;
        public static int tv_price = 2131297908;
        public static int tv_price_desc = 2131297909;
        public static int tv_sale = 2131297934;
        public static int tv_sale_price = 2131297935;
        public static int tv_search = 2131297944;
        public static int tv_sign_gcoins = 2131297955;
        public static int tv_subtitle = 2131297972;
        public static int tv_tag = 2131297977;
        public static int tv_tag_name = 2131297978;
        public static int tv_time = 2131297980;
        public static int tv_title = 2131297984;
        public static int tv_uncomfortable = 2131298011;
        public static int tv_unlike_author = 2131298012;
        public static int tv_unlike_content = 2131298013;
        public static int view_discount = 2131298057;
        public static int view_head1 = 2131298061;
        public static int view_head2 = 2131298062;
        public static int view_head3 = 2131298063;
        public static int view_info = 2131298066;
        public static int view_line = 2131298068;
        public static int view_mask = 2131298073;
        public static int view_pager = 2131298083;
        public static int view_sec_kill = 2131298097;

        private id() {
        }
        public static int card_container = 2131299936;
        public static int corner_mark_text = 2131299937;
        public static int discount_price_text = 2131299938;
        public static int head_image = 2131299939;
        public static int name_text = 2131299940;
        public static int price_text = 2131299941;
        public static int tag_view = 2131299942;
        public static int gcoin_deduction_amount_text = 2131299943;
        public static int gcoin_deduction_desc_text = 2131299944;
        public static int gcoin_deduction_layout = 2131299945;
        public static int gcoin_num_layout = 2131299946;
        public static int gcoin_num_text = 2131299947;
        public static int head_corner_mark_text = 2131299948;
        public static int head_picture = 2131299949;
        public static int product_list = 2131299950;
        public static int tab_list = 2131299951;
        public static int title = 2131297594;
    }

    public static final class layout {
        public static int activity_global_home = 2131492897;
        public static int fragment_disaster_recovery = 2131492992;
        public static int fragment_global_home = 2131492993;
        public static int fragment_global_travel_home = 2131492994;
        public static int fragment_global_travel_home_pro = 2131492995;
        public static int home_banner_item_layout = 2131493003;
        public static int home_banner_view_layout = 2131493004;
        public static int home_block_business_entrance_view = 2131493005;
        public static int home_block_credit_view = 2131493006;
        public static int home_block_gcoins_zone_view = 2131493007;
        public static int home_block_hot_deals = 2131493008;
        public static int home_block_nav_grid_view = 2131493009;
        public static int home_block_trip_order = 2131493010;
        public static int home_block_water_fall = 2131493011;
        public static int home_bottom_nav_layout = 2131493012;
        public static int home_flight_tag_view = 2131493013;
        public static int home_gcoins_list_view_layout = 2131493014;
        public static int home_gcoins_rec_item = 2131493015;
        public static int home_great_deal_item = 2131493016;
        public static int home_great_deal_view_layout = 2131493017;
        public static int home_hotel_rec_item = 2131493019;
        public static int home_hotel_rec_view_layout = 2131493020;
        public static int home_record_item_layout = 2131493021;
        public static int home_record_view_layout = 2131493022;
        public static int home_title_gcoin = 2131493023;
        public static int home_title_search = 2131493024;
        public static int home_title_search_jp = 2131493025;
        public static int home_view_block_search = 2131493026;
        public static int item_gcoins_zone_category = 2131493041;
        public static int item_home_boock_hot_deals = 2131493043;
        public static int item_home_search_flipper = 2131493046;
        public static int item_new_home_search_flipper = 2131493057;
        public static int item_operate_banner = 2131493058;
        public static int item_staggered_banner_group = 2131493066;
        public static int item_staggered_empty = 2131493067;
        public static int item_staggered_goo_mate = 2131493068;
        public static int item_staggered_hotel = 2131493069;
        public static int item_staggered_operate = 2131493070;
        public static int item_staggered_record = 2131493071;
        public static int item_staggered_sec_kill = 2131493072;
        public static int item_trip_order_layout = 2131493077;
        public static int layout_grid_mask = 2131493104;
        public static int layout_home_credit_dialog = 2131493106;
        public static int layout_home_credit_dialog_item = 2131493107;
        public static int layout_home_entrance = 2131493108;
        public static int layout_home_entrance_common_item = 2131493109;
        public static int layout_home_entrance_common_more_item = 2131493110;
        public static int layout_home_entrance_half_item = 2131493111;
        public static int layout_home_entrance_lang_item = 2131493112;
        public static int layout_home_entrance_simple = 2131493113;
        public static int layout_home_hotel_rank_tag = 2131493114;
        public static int layout_home_rec_tab = 2131493115;
        public static int layout_home_rec_tab_list_item = 2131493116;
        public static int layout_rec_list_other_item = 2131493149;
        public static int tab_home_hotel_text = 2131493337;

        private layout() {
        }
    }

    public static final class raw {
        public static int home_flight_entrance = 2131820549;
        public static int home_flight_tag = 2131820550;
        public static int home_train_entrance_tag = 2131820551;

        private raw() {
        }
    }

    public static final class string {
        public static int app_70001_home_ad = 2131886205;
        public static int app_70001_home_back_to_top = 2131886206;
        public static int app_70001_home_exit_app = 2131886207;
        public static int app_70001_home_flight = 2131886208;
        public static int app_70001_home_flight_subtitle = 2131886209;
        public static int app_70001_home_go = 2131886210;
        public static int app_70001_home_hotel = 2131886211;
        public static int app_70001_home_hotel_subtitle = 2131886214;
        public static int app_70001_home_index = 2131886215;
        public static int app_70001_home_itinerary = 2131886217;
        public static int app_70001_home_lego_entrance_dialog_button = 2131886218;
        public static int app_70001_home_lego_entrance_dialog_content = 2131886219;
        public static int app_70001_home_lego_entrance_dialog_title = 2131886220;
        public static int app_70001_home_mine = 2131886224;
        public static int app_70001_home_notification = 2131886225;
        public static int app_70001_home_order = 2131886226;
        public static int app_70001_home_search_default = 2131886228;
        public static int app_70001_home_train = 2131886229;
        public static int app_70001_home_train_subtitle = 2131886230;
        public static int app_70001_home_waterfall_dislike_author = 2131886231;
        public static int app_70001_home_waterfall_dislike_content = 2131886232;
        public static int app_70001_home_waterfall_dislike_discomfort = 2131886233;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme_AppBarOverlay = 2131951632;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] TripleTextLinearLayout = {2130970115, 2130970116, 2130970117, 2130970118, 2130970119,
                2130970120, 2130970121, 2130970122, 2130970123, 2130970124, 2130970125, 2130970126, 2130970127,
                2130970128, 2130970129, 2130970130, 2130970131, 2130970132, 2130970133, 2130970134, 2130970135,
                2130970136, 2130970137};
        public static int TripleTextLinearLayout_ttll_firstEndText = 0;
        public static int TripleTextLinearLayout_ttll_firstEndTextAppearance = 1;
        public static int TripleTextLinearLayout_ttll_firstEndTextColor = 2;
        public static int TripleTextLinearLayout_ttll_firstEndTextSize = 3;
        public static int TripleTextLinearLayout_ttll_firstText = 4;
        public static int TripleTextLinearLayout_ttll_firstTextAppearance = 5;
        public static int TripleTextLinearLayout_ttll_firstTextColor = 6;
        public static int TripleTextLinearLayout_ttll_firstTextSize = 7;
        public static int TripleTextLinearLayout_ttll_itemSpacing = 8;
        public static int TripleTextLinearLayout_ttll_lastEndText = 9;
        public static int TripleTextLinearLayout_ttll_lastEndTextAppearance = 10;
        public static int TripleTextLinearLayout_ttll_lastEndTextColor = 11;
        public static int TripleTextLinearLayout_ttll_lastEndTextSize = 12;
        public static int TripleTextLinearLayout_ttll_lastText = 13;
        public static int TripleTextLinearLayout_ttll_lastTextAppearance = 14;
        public static int TripleTextLinearLayout_ttll_lastTextColor = 15;
        public static int TripleTextLinearLayout_ttll_lastTextSize = 16;
        public static int TripleTextLinearLayout_ttll_middleText = 17;
        public static int TripleTextLinearLayout_ttll_middleTextAppearance = 18;
        public static int TripleTextLinearLayout_ttll_middleTextColor = 19;
        public static int TripleTextLinearLayout_ttll_middleTextSize = 20;
        public static int TripleTextLinearLayout_ttll_textColor = 21;
        public static int TripleTextLinearLayout_ttll_textSize = 22;

        private styleable() {
        }
    }

    public static final class xml {
        public static int fragment_home_scene = 2132082693;

        private xml() {
        }
    }
}
