package com.ixvelia.network;

public final class R {
    private R() {

    }

    public final static class string {
        public static int net_dialog_msg = 2131886881;
        public static int net_null_error = 2131886886;
        public static int net_no_cache_error = 2131886885;
        public static int net_url_error = 2131886891;
        public static int net_parse_error = 2131886888;
        public static int net_error = 2131886883;
        public static int net_server_error = 2131886890;
        public static int net_host_error = 2131886884;
        public static int net_connect_error = 2131886879;
        public static int net_connect_timeout_error = 2131886880;
        public static int net_other_error = 2131886887;
        public static int net_request_error = 2131886889;
        public static int net_download_error = 2131886882;
        public static int no_error_message = 2131886892;

        public static int request_failure = 2131886990;

        private string() {

        }
    }
}
