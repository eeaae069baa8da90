package com.ixvelia.facebookshare;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int test = 2131231709;

        private drawable() {
        }
    }

    public static final class id {
        public static int btn_share_img = 2131296442;
        public static int btn_share_img_link = 2131296443;
        public static int btn_share_link = 2131296444;
        public static int btn_share_link_video = 2131296445;
        public static int btn_share_medium = 2131296446;
        public static int btn_share_video = 2131296447;

        private id() {
        }
    }

    public static final class layout {
        public static int share_activity = 2131493334;

        private layout() {
        }
    }

    public static final class raw {
        public static int test = 2131820554;

        private raw() {
        }
    }
}
