package com.ixvelia.welmevel.vallanor;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int bg_btn_green = 2131230883;
        public static int icon_black_callback = 2131231257;
        public static int icon_clogged_red = 2131231258;
        public static int icon_pass_theme = 2131231331;
        public static int net_detection_top_hint_bg = 2131231512;
    }

    public static final class id {
        private id() {
        }

        public static int bottom_layout = 2131296396;
        public static int btn_begin = 2131296418;
        public static int btn_copy = 2131296424;
        public static int detection_content_layout = 2131296627;
        public static int detection_empty_layout = 2131296628;
        public static int image_found = 2131296769;
        public static int item_layout = 2131296840;
        public static int iv_btn_loading = 2131296878;
        public static int iv_icon = 2131296931;
        public static int line_top = 2131297095;
        public static int nested_scroll_view = 2131297262;
        public static int toolbar = 2131297601;
        public static int toolbar_title = 2131297602;
        public static int tv_basic_info = 2131297666;
        public static int tv_btn = 2131297679;
        public static int tv_content = 2131297713;
        public static int tv_host = 2131297789;
        public static int tv_info_dns = 2131297804;
        public static int tv_info_dns_status = 2131297805;
        public static int tv_info_service = 2131297809;
        public static int tv_info_service_status = 2131297810;
        public static int tv_network_info = 2131297870;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_net_detection = 2131492902;
        public static int detection_empty_layout = 2131492947;
        public static int item_network_diagnosis = 2131493056;
    }

    public static final class string {
        private string() {
        }

        public static int app_70001_netDetector_app_version = 2131886365;
        public static int app_70001_netDetector_basic_info = 2131886366;
        public static int app_70001_netDetector_begin = 2131886367;
        public static int app_70001_netDetector_empty_hint = 2131886368;
        public static int app_70001_netDetector_error = 2131886369;
        public static int app_70001_netDetector_hint = 2131886370;
        public static int app_70001_netDetector_host_detector = 2131886371;
        public static int app_70001_netDetector_host_duration = 2131886372;
        public static int app_70001_netDetector_host_ip_address = 2131886373;
        public static int app_70001_netDetector_host_status_code = 2131886374;
        public static int app_70001_netDetector_net_connection = 2131886375;
        public static int app_70001_netDetector_net_zalrorix_service = 2131886376;
        public static int app_70001_netDetector_net_info = 2131886377;
        public static int app_70001_netDetector_net_proxy_service = 2131886378;
        public static int app_70001_netDetector_net_type = 2131886379;
        public static int app_70001_netDetector_net_unReachable = 2131886380;
        public static int app_70001_netDetector_net_unknow = 2131886381;
        public static int app_70001_netDetector_none = 2131886382;
        public static int app_70001_netDetector_normal = 2131886383;
        public static int app_70001_netDetector_system_version = 2131886384;
        public static int app_70001_netDetector_time = 2131886385;
        public static int app_70001_netDetector_title = 2131886386;
    }
}
