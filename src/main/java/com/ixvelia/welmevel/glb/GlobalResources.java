/*
 * Holds resource identifiers as static int fields, grouped into nested classes by resource kind.
 * Each value has to equal the id the build assigns to the resource of that name, because nothing
 * here checks the match. The fields are not final, so they are not compile-time constants and
 * cannot serve as switch case labels. Private constructors keep every class here from being
 * instantiated outside itself.
 */
package com.ixvelia.welmevel.glb;

/**
 * 功能描述：资源索引
 */
public final class GlobalResources {

    private GlobalResources(){

    }

    public static final class drawable {

        public static int global_bg_screen_bottom = 2131231104;

        public static int global_bg_screen_mid = 2131231105;

        public static int global_bg_screen_top = 2131231106;

        public static int global_screen_nps_close = 2131231107;

        public static int global_screen_nps_feedback = 2131231108;

        public static int global_screen_nps_share = 2131231109;

        private drawable() {}
    }

    public static final class style {

        public static int GlobalTransparentDialog = 2131951922;

        private style() {}
    }

    public static final class id {

        /**
         * tv_screen_cancel through tv_screen_share take 2131297752 to 2131297754, which fall
         * between the HomeResources ids tv_sale and tv_search.
         */
        public static int tv_screen_cancel = 2131297752;

        public static int tv_screen_feedback = 2131297753;

        public static int tv_screen_share = 2131297754;

        private id() {}
    }

    public static final class string{

        public static int app_70001_screenshot_cancel = 2131886512;

        public static int app_70001_screenshot_feedback = 2131886513;

        public static int app_70001_screenshot_share = 2131886514;

        private string() {}
    }

    public static final class layout{

        public static int global_layout_screen_shot = 2131492993;

        private layout() {}
    }
}
