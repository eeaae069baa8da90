package com.ixvelia.welmevel.glb;

public final class R {

    private R() {
    }

    public static final class drawable {
        public static int global_bg_screen_bottom = 2131231121;
        public static int global_bg_screen_mid = 2131231122;
        public static int global_bg_screen_top = 2131231123;
        public static int global_screen_nps_close = 2131231124;
        public static int global_screen_nps_feedback = 2131231125;
        public static int global_screen_nps_share = 2131231126;

        private drawable() {
        }
    }

    public static final class id {
        public static int tv_screen_cancel = 2131297941;
        public static int tv_screen_feedback = 2131297942;
        public static int tv_screen_share = 2131297943;

        private id() {
        }
    }

    public static final class layout {
        public static int global_layout_screen_shot = 2131493001;

        private layout() {
        }
    }

    public static final class string {
        public static int app_70001_screenshot_cancel = 2131886516;
        public static int app_70001_screenshot_feedback = 2131886517;
        public static int app_70001_screenshot_share = 2131886518;

        private string() {
        }
    }

    public static final class style {
        public static int GlobalTransparentDialog = 2131951945;

        private style() {
        }
    }
}
