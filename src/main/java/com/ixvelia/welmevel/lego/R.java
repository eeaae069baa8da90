package com.ixvelia.welmevel.lego;

public final class R {

    private R() {
    }

    public static final class id {

        private id() {
        }

        public static int tv_test = 0x7f0906bb;
    }

    public static final class layout {

        private layout() {
        }

        public static int layout_lego_demo = 0x7f0c00ff;
        public static int layout_lego_hover_demo = 0x7f0c0100;
    }
}
