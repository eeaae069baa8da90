package com.ixvelia.welmevel.i18nImmersive;

public final class R {

    public static final class drawable {
        public static int bg_bottom_sheet_dialog = 2131230879;
        public static int bg_bottom_sheet_top_icon = 2131230880;
        public static int bg_float_view = 2131230921;
        public static int bg_item_normal = 2131230924;
        public static int bg_item_pressed = 2131230925;
        public static int bg_item_ripple = 2131230926;
        public static int bg_pop_dialog = 2131230932;
        public static int bg_top_bg = 2131230942;
        public static int icon_action_selected = 2131231254;
        public static int icon_translate = 2131231354;
        public static int immersive_switch_thumb = 2131231365;
        public static int immersive_switch_track = 2131231366;
        public static int immersive_track_off = 2131231367;
        public static int immersive_track_on = 2131231368;
        public static int selector_bg_item = 2131231672;

        private drawable() {
        }
    }

    private R() {
    }

    public static final class id {
        public static int bg_bottom = 2131296389;
        public static int bg_top = 2131296390;
        public static int icon_top = 2131296761;
        public static int img_selected = 2131296815;
        public static int iv_player_cover = 2131296972;
        public static int layout_switch = 2131297067;
        public static int ll_dialog = 2131297122;
        public static int rv_list = 2131297411;
        public static int switch_translate = 2131297542;
        public static int tv_name = 2131297867;
        public static int tv_pop = 2131297907;
        public static int tv_title = 2131297984;
        public static int view_card = 2131298047;
        public static int view_lottie = 2131298071;

        private id() {
        }
    }

    public static final class layout {
        public static int layout_claim_footer_view = 2131493081;
        public static int layout_immersive_float = 2131493117;
        public static int layout_locale_dialog = 2131493121;
        public static int layout_locale_item = 2131493123;

        private layout() {
        }
    }

    public static final class raw {
        public static int animation_robot = 2131820544;

        private raw() {
        }
    }

    public static final class string {
        public static int app_70001_translate_already_enabled = 2131886582;
        public static int app_70001_translate_disclaimer_hint = 2131886583;
        public static int app_70001_translate_selector_hint = 2131886584;
        public static int app_70001_translate_selector_title = 2131886585;

        private string() {
        }
    }

    public static final class style {
        public static int BottomSheetDialog = 2131951913;
        public static int bottomSheetStyleWrapper = 2131952855;

        private style() {
        }
    }
}
