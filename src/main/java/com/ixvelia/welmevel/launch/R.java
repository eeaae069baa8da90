package com.ixvelia.welmevel.launch;

public final class R {

    private R() {
    }

    public static final class drawable {

        private drawable() {
        }

        public static int bg_splash = 0x7f0800dc;
    }

    public static final class id {

        private id() {
        }

        public static int iv_loading = 0x7f0902a7;
    }

    public static final class layout {

        private layout() {
        }

        public static int activity_launch = 0x7f0c0025;
    }

    public static final class style {

        private style() {
        }

        public static int Theme_Splash = 0x7f1302de;
    }
}
