/*
 * Mirrors the module's string resource ids in static fields, so other code can reach them all
 * through one holder class.
 */
package com.ixvelia.network;

public final class NetworkResources {

    private NetworkResources() {
    }

    /**
     * Each field copies its R.string id when this nested class is first initialized. The fields
     * are not final, so a later assignment changes the id every reader sees.
     */
    public static final class string {
        public static int net_connect_error = R.string.net_connect_error;
        public static int net_connect_timeout_error = R.string.net_connect_timeout_error;
        public static int net_host_error = R.string.net_host_error;
        public static int net_null_error = R.string.net_null_error;
        public static int net_url_error = R.string.net_url_error;
        public static int net_other_error = R.string.net_other_error;
        public static int net_parse_error = R.string.net_parse_error;
        public static int net_server_error = R.string.net_server_error;
        public static int net_request_error = R.string.net_request_error;
        public static int net_download_error = R.string.net_download_error;
        public static int net_error = R.string.net_error;
        public static int net_dialog_msg = R.string.net_dialog_msg;
        public static int net_no_cache_error = R.string.net_no_cache_error;

        public static int no_error_message = R.string.no_error_message;
        public static int request_failure = R.string.request_failure;
        /**
         * Private constructors keep both holder classes from being instantiated.
         */
        private string() {
        }
    }

}
