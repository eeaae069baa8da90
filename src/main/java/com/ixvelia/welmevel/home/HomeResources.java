/*
 * Collects identifiers for home-screen resources as static int fields, with one nested class per
 * resource kind. Each value has to equal the id the build assigned to the resource of that name,
 * since nothing here checks the match. The fields are not final, so they are not compile-time
 * constants: they cannot be switch case labels, and a reassignment anywhere is seen by every later
 * reader. Every nested class has a private constructor and serves only as a namespace.
 */
package com.ixvelia.welmevel.home;

/**
 * 功能描述：资源索引
 */
public final class HomeResources {

    private HomeResources() {

    }

    /**
     * Drawable ids are plain ints like every other kind, so the compiler accepts one where a
     * string or layout id is expected. Only a runtime lookup reveals the mix-up.
     */
    public static final class drawable {

        public static int home_ad_bg = 2131231124;

        public static int home_badge_bg = 2131231125;

        public static int home_bg_coin_balance = 2131231126;

        public static int home_bg_location = 2131231127;

        public static int home_coin_bg = 2131231128;

        public static int home_empty_bg = 2131231129;

        public static int home_flow_list_forbid = 2131231130;

        public static int home_flow_list_unlike = 2131231131;

        public static int home_flow_list_unwell = 2131231132;

        public static int home_global_business_blue_bg = 2131231133;

        public static int home_global_business_pink_bg = 2131231134;

        public static int home_goo_mate_head_bg = 2131231135;

        public static int home_goo_mate_number_bg = 2131231136;

        /**
         * Values rise with the declaration order here but are not contiguous:
         * home_goo_mate_number_bg is 2131231136 and this field is 2131231140. Ids therefore cannot
         * be derived by adding one.
         */
        public static int home_hotel_entrance = 2131231140;

        public static int home_icon_action_close = 2131231144;

        public static int home_icon_train = 2131231145;

        public static int home_recommend_hotel_score_bg = 2131231146;

        public static int home_rotate_coin = 2131231147;

        public static int home_search_bg = 2131231148;

        public static int home_shape_tab_indicator = 2131231149;

        public static int home_top_search_edit_bg = 2131231150;

        public static int home_unlike_bg = 2131231151;

        //底部导航栏
        public static int icon_home_bottom_tab_focus = 2131231217;

        //首页-机票入口
        public static int icon_home_flight_entrance = 2131231218;

        //首页-资源位
        public static int icon_home_img_attractions = 2131231223;

        /**
         * icon_home_img_attractions takes 2131231223 and this field takes the next value, but
         * icon_home_flight_entrance before them is 2131231218, a gap of five.
         */
        public static int icon_home_img_bus = 2131231224;

        public static int icon_home_img_flights = 2131231225;

        public static int icon_home_img_hotel = 2131231226;

        public static int icon_home_img_train = 2131231227;

        //首页-定位
        public static int icon_home_location = 2131231228;

        public static int icon_home_logo = 2131231229;

        public static int icon_home_recommend_hotel_bar = 2131231233;

        public static int icon_home_recommend_hotel_bar_normal = 2131231234;

        public static int icon_home_search = 2131231235;

        public static int icon_home_train_entrance = 2131231236;

        public static int icon_staggered_banner_default_img = 2131231259;

        public static int icon_staggered_goomate_default_img = 2131231260;

        public static int icon_staggered_head_default = 2131231261;

        public static int icon_staggered_operate_default_img = 2131231262;

        private drawable() {}
    }

    /**
     * View ids are looked up inside an inflated layout. A field here only helps if the layout
     * being searched declares a view with that same name; otherwise the lookup finds nothing.
     */
    public static final class id {

        public static int banner = 2131296380;

        public static int bottom_nav_layout = 2131296397;

        public static int bottom_navigation = 2131296398;

        public static int btn_home_view = 2131296428;

        public static int btn_message_view = 2131296429;

        public static int btn_mine_view = 2131296430;

        public static int btn_order_view = 2131296431;

        public static int btv_search = 2131296443;

        public static int cl_business = 2131296482;

        public static int cl_business_new = 2131296483;

        public static int cl_coin = 2131296488;

        public static int cl_train = 2131296517;

        public static int cl_tv_container = 2131296518;

        public static int cv_attractions_new = 2131296570;

        public static int cv_bus_new = 2131296571;

        //机票入口包裹层
        public static int cv_flight = 2131296575;

        //新机票入口包裹层
        public static int cv_flight_new = 2131296576;

        /**
         * cv_hotel and cv_hotel_new are separate ids with adjacent values. Code that switches
         * between the two entrances must name the right one, since each refers only to the view
         * declared under its own name.
         */
        public static int cv_hotel = 2131296577;

        public static int cv_hotel_new = 2131296578;

        public static int cv_train = 2131296581;

        public static int cv_train_new = 2131296582;

        public static int divider = 2131296617;

        public static int drawer_layout = 2131296628;

        public static int end = 2131296643;

        public static int flight_tag_container = 2131296681;

        public static int image_banner = 2131296730;

        public static int img_bg = 2131296740;

        public static int img_close = 2131296746;

        //Indicator视图
        public static int indicator = 2131296780;

        public static int iv_attractions_new = 2131296820;

        public static int iv_bus_new = 2131296832;

        public static int iv_flight = 2131296859;

        public static int iv_flight_new = 2131296861;

        public static int iv_flight_tag = 2131296862;

        //金币（平台币）图标
        public static int iv_gcoin_icon = 2131296867;

        public static int iv_goo_mate = 2131296868;

        /**
         * iv_head1 to iv_head3 take consecutive values, 2131296869 to 2131296871. Still name each
         * field rather than adding an offset to the first, because other runs in this class have
         * gaps.
         */
        public static int iv_head1 = 2131296869;

        public static int iv_head2 = 2131296870;

        public static int iv_head3 = 2131296871;

        public static int iv_home = 2131296874;

        public static int iv_hotel = 2131296876;

        public static int iv_hotel_new = 2131296877;

        public static int iv_logo = 2131296892;

        //消息提示
        public static int iv_messages = 2131296900;

        public static int iv_mine = 2131296901;

        //运营位图片
        public static int iv_operate = 2131296905;

        public static int iv_order = 2131296906;

        public static int iv_search = 2131296932;

        public static int iv_sec_kill = 2131296934;

        public static int iv_train = 2131296948;

        public static int iv_train_new = 2131296949;

        public static int iv_train_tag = 2131296950;

        public static int iv_up = 2131296953;

        public static int layout_price = 2131296976;

        public static int layout_top = 2131296983;

        //不舒服布局
        public static int layout_uncomfortable = 2131296987;

        public static int layout_unlike = 2131296988;

        public static int layout_unlike_author = 2131296989;

        public static int ll_location = 2131297033;

        public static int ll_train_tag = 2131297057;

        //主页滚动切换View
        public static int motion_layout = 2131297122;

        public static int nested_scroll_view = 2131297158;

        public static int rb_hotel = 2131297256;

        public static int refresh_layout = 2131297262;

        //瀑布流内容布局
        public static int rv_staggered = 2131297314;

        public static int search_context = 2131297338;

        //搜索布局
        public static int search_layout = 2131297341;

        public static int start = 2131297392;

        public static int tab_anim_view = 2131297417;

        public static int tv_ad = 2131297492;

        public static int tv_attractions_new = 2131297510;

        public static int tv_attractions_new_tag = 2131297511;

        public static int tv_bus_new = 2131297530;

        public static int tv_bus_new_tag = 2131297531;

        //金币余额
        public static int tv_coin_balance = 2131297556;

        public static int tv_empty = 2131297588;

        public static int tv_flight = 2131297603;

        public static int tv_flight_new = 2131297605;

        public static int tv_flight_new_tag = 2131297606;

        public static int tv_flight_subtitle = 2131297608;

        public static int tv_home = 2131297621;

        //酒店
        public static int tv_hotel = 2131297624;

        public static int tv_hotel_name = 2131297625;

        public static int tv_hotel_new = 2131297626;

        public static int tv_hotel_new_tag = 2131297627;

        public static int tv_hotel_price = 2131297628;

        public static int tv_hotel_price_desc = 2131297629;

        public static int tv_hotel_reviews = 2131297630;

        public static int tv_hotel_score = 2131297631;

        public static int tv_hotel_subtitle = 2131297632;

        public static int tv_location = 2131297668;

        public static int tv_messages = 2131297691;

        public static int tv_messages_badge = 2131297692;

        public static int tv_mine = 2131297693;

        public static int tv_number = 2131297705;

        public static int tv_order = 2131297708;

        public static int tv_original_price = 2131297709;

        public static int tv_price = 2131297725;

        public static int tv_sale = 2131297749;

        /**
         * tv_sale is 2131297749 and tv_search is 2131297755, and the values in between are the
         * tv_screen_* ids in GlobalResources. Both index classes draw from one numbering, so
         * editing a value here can collide with one there.
         */
        public static int tv_search = 2131297755;

        public static int tv_separate = 2131297762;

        public static int tv_time = 2131297781;

        public static int tv_title = 2131297784;

        public static int tv_total_score = 2131297800;

        public static int tv_train = 2131297804;

        public static int tv_train_new = 2131297805;

        public static int tv_train_new_tag = 2131297806;

        public static int tv_train_subtitle = 2131297807;

        public static int tv_uncomfortable = 2131297811;

        public static int tv_unlike_author = 2131297812;

        public static int tv_unlike_content = 2131297813;

        public static int view_discount = 2131297854;

        public static int view_head1 = 2131297856;

        public static int view_head2 = 2131297857;

        public static int view_head3 = 2131297858;

        public static int view_mask = 2131297866;

        public static int view_pager = 2131297875;

        public static int view_score_bg = 2131297884;

        public static int view_sec_kill = 2131297887;

        private id() {}
    }

    /**
     * A string id is not the text itself. Passing it to an int overload fetches the mapped text
     * from the resources for the current locale, while passing it where a CharSequence is expected
     * does not compile.
     */
    public static final class string {

        public static int app_70001_home_ad = 2131886206;

        public static int app_70001_home_back_to_top = 2131886207;

        public static int app_70001_home_entrance_bus = 2131886208;

        public static int app_70001_home_entrance_bus_badge_text = 2131886209;

        public static int app_70001_home_entrance_bus_label = 2131886210;

        //机票入口
        public static int app_70001_home_entrance_flight = 2131886211;

        public static int app_70001_home_entrance_flight_label = 2131886212;

        //酒店入口
        public static int app_70001_home_entrance_hotel = 2131886213;

        public static int app_70001_home_entrance_hotel_label = 2131886214;

        public static int app_70001_home_entrance_ticket = 2131886215;

        public static int app_70001_home_entrance_ticket_label = 2131886216;

        public static int app_70001_home_entrance_train = 2131886217;

        public static int app_70001_home_entrance_train_label = 2131886218;

        public static int app_70001_home_exit_app = 2131886219;

        //机票
        public static int app_70001_home_flight = 2131886220;

        public static int app_70001_home_flight_subtitle = 2131886221;

        public static int app_70001_home_go = 2131886222;

        public static int app_70001_home_hotel = 2131886223;

        /**
         * app_70001_home_hotel is 2131886223 and this field is 2131886226. The two values in
         * between have no field here, another reason not to compute ids arithmetically.
         */
        public static int app_70001_home_hotel_subtitle = 2131886226;

        //首页
        public static int app_70001_home_index = 2131886227;

        //我的
        public static int app_70001_home_mine = 2131886232;

        //消息
        public static int app_70001_home_notification = 2131886233;

        //订单
        public static int app_70001_home_order = 2131886234;

        //顶部搜索默认提示词
        public static int app_70001_home_search_default = 2131886236;

        public static int app_70001_home_train = 2131886237;

        public static int app_70001_home_train_subtitle = 2131886238;

        public static int app_70001_home_waterfall_dislike_author = 2131886239;

        public static int app_70001_home_waterfall_dislike_content = 2131886240;

        public static int app_70001_home_waterfall_dislike_discomfort = 2131886241;

        private string() {}
    }

    public static final class style {

        public static int AppTheme_AppBarOverlay = 2131951632;

        private style() {}
    }

    /**
     * Layout ids are inflated into view trees, and the ids in the id class above are only found in
     * a tree whose layout declares them.
     */
    public static final class layout {

        //首页码
        public static int activity_global_home = 2131492895;

        //灾备
        public static int fragment_disaster_recovery = 2131492987;

        /**
         * fragment_global_home and activity_global_home are different layouts with separate ids.
         * Inflating one does not bring in views declared only in the other.
         */
        public static int fragment_global_home = 2131492988;

        public static int home_bottom_nav_layout = 2131492995;

        public static int home_flight_tag_view = 2131492996;

        public static int item_home_search_flipper = 2131493014;

        public static int item_operate_banner = 2131493025;

        //瀑布流内容布局
        public static int item_staggered_banner_group = 2131493033;

        public static int item_staggered_empty = 2131493034;

        public static int item_staggered_goo_mate = 2131493035;

        public static int item_staggered_hotel = 2131493036;

        public static int item_staggered_operate = 2131493037;

        public static int item_staggered_sec_kill = 2131493038;

        public static int layout_grid_mask = 2131493068;

        public static int tab_home_hotel_text = 2131493246;

        private layout() {}
    }

    /**
     * The xml id is a plain int like the rest; the file contents are read through the resources at
     * run time, not stored here.
     */
    public static final class xml {

        public static int fragment_home_scene = 2132082692;

        private xml() {}
    }

    /**
     * Raw ids name files that are kept unprocessed. Their bytes are read by opening the resource
     * as a stream, and the int here only identifies the file.
     */
    public static final class raw{
        public static int home_flight_entrance = 2131820548;

        public static int home_flight_tag = 2131820549;

        public static int home_train_entrance_tag = 2131820550;

        private raw() {}
    }

    /**
     * Each value is a color resource id, not a color. Passing 2131099822 straight to a method that
     * takes an ARGB int paints whatever that number encodes, so resolve the id through the
     * resources first.
     */
    public static final class color{

        /**
         * Declaration order does not follow value order here: home_white is 2131099829, while the
         * next field, home_banner_indicator_normal_color, is 2131099818.
         */
        public static int home_global_bg = 2131099822;

        public static int home_hotel_bg = 2131099823;

        public static int home_transparent = 2131099828;

        public static int home_white = 2131099829;

        //Indicator颜色
        public static int home_banner_indicator_normal_color = 2131099818;

        public static int home_banner_indicator_select_color = 2131099819;

        public static int home_bottom_tab_shadow_color = 2131099820;

        public static int home_coin_border = 2131099821;

        public static int home_nav_text_color_selector = 2131099826;

        public static int home_recommend_hotel_score = 2131099827;

        private color() {}
    }

    /**
     * home_icon_size holds 2131165375, which is an id, not a size. Used directly as pixels it
     * would be that huge number, so read the dimension through the resources, which convert it to
     * pixels for the current display.
     */
    public static final class dimen{
        public static int home_bottom_tab_big_center_y = 2131165365;

        public static int home_bottom_tab_blur_radius = 2131165366;

        public static int home_bottom_tab_center_y_offset = 2131165367;

        public static int home_bottom_tab_focus_radius = 2131165368;

        public static int home_bottom_tab_height = 2131165369;

        public static int home_bottom_tab_offset_h = 2131165370;

        public static int home_bottom_tab_raise_radius = 2131165371;

        public static int home_bottom_tab_raise_small_radius = 2131165372;

        public static int home_bottom_tab_shadow_offset = 2131165373;

        public static int home_bottom_tab_side_margin = 2131165374;

        public static int home_icon_size = 2131165375;

        public static int home_nav_text_size = 2131165376;

        private dimen() {}
    }

    /**
     * home_tab_slide_in_up and home_tab_slide_out_up sit at 2130772008 and 2130772009, while the
     * ViewFlipper pair below sits at 2130772056 and 2130772057. The class spans separate runs of
     * values, so load each animation by its own field.
     */
    public static final class anim{
        public static int home_tab_slide_in_up = 2130772008;

        public static int home_tab_slide_out_up = 2130772009;

        /**
         * Slide up in the IN animation controlled by ViewFlipper
         */
        public static int view_flipper_bottom_in = 2130772056;

        /**
         * Slide out upwards in the OUT animation controlled by ViewFlipper
         */
        public static int view_flipper_top_out = 2130772057;

        private anim() {}
    }
}
