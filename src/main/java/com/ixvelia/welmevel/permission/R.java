package com.ixvelia.welmevel.permission;

public final class R {

    private R() {
    }

    public static final class drawable {
        public static int bg_popup_commom_location = 0x7f0800d5;
        public static int permission_description_popup_bg = 0x7f08036b;

        private drawable() {
        }
    }

    public static final class id {
        public static int tv_permission_description_message = 0x7f09066a;

        private id() {
        }
    }

    public static final class layout {

        public static int permission_description_popup = 0x7f0c01b5;

        private layout() {
        }
    }

    public final static class string {

        public static int app_70001_permission_android_goto_system_setting_album_prompt_message = 0x7f120199;
        public static int app_70001_permission_android_goto_system_setting_camera_prompt_message = 0x7f12019a;
        public static int app_70001_permission_goto_system_setting_album_prompt_title = 0x7f12019b;
        public static int app_70001_permission_goto_system_setting_calendar_prompt_message = 0x7f12019c;
        public static int app_70001_permission_goto_system_setting_calendar_prompt_title = 0x7f12019d;
        public static int app_70001_permission_goto_system_setting_camera_prompt_title = 0x7f12019e;
        public static int app_70001_permission_goto_system_setting_microphone_prompt_message = 0x7f12019f;
        public static int app_70001_permission_goto_system_setting_microphone_prompt_title = 0x7f1201a0;
        public static int app_70001_permission_goto_system_setting_notification_prompt_message = 0x7f1201a1;
        public static int app_70001_permission_goto_system_setting_notification_prompt_title = 0x7f1201a2;
        public static int app_70001_permission_goto_system_setting_prompt_cancel = 0x7f1201a6;
        public static int app_70001_permission_goto_system_setting_prompt_confirm = 0x7f1201a7;
        public static int app_70001_permission_location_message = 0x7f1201a8;
        public static int app_70001_permission_location_title = 0x7f1201a9;

        public static int common_permission_access_media_location = 0x7f120246;
        public static int common_permission_activity_recognition_api29 = 0x7f120247;
        public static int common_permission_activity_recognition_api30 = 0x7f120248;
        public static int common_permission_alarms_reminders = 0x7f120249;
        public static int common_permission_alert = 0x7f12024a;
        public static int common_permission_all_file_access = 0x7f12024b;
        public static int common_permission_allow_notifications = 0x7f12024c;
        public static int common_permission_allow_notifications_access = 0x7f12024d;
        public static int common_permission_apps_with_usage_access = 0x7f12024e;
        public static int common_permission_background_default_option_label = 0x7f12024f;
        public static int common_permission_background_location_fail_hint = 0x7f120250;
        public static int common_permission_background_sensors_fail_hint = 0x7f120251;
        public static int common_permission_body_sensors = 0x7f120252;
        public static int common_permission_body_sensors_background = 0x7f120253;
        public static int common_permission_calendar = 0x7f120254;
        public static int common_permission_call_logs = 0x7f120255;
        public static int common_permission_camera = 0x7f120256;
        public static int common_permission_colon = 0x7f120257;
        public static int common_permission_comma = 0x7f120258;
        public static int common_permission_contacts = 0x7f120259;
        public static int common_permission_denied = 0x7f12025a;
        public static int common_permission_description_title = 0x7f12025b;
        public static int common_permission_display_over_other_apps = 0x7f12025c;
        public static int common_permission_do_not_disturb_access = 0x7f12025d;
        public static int common_permission_fail_assign_hint = 0x7f12025e;
        public static int common_permission_fail_hint = 0x7f12025f;
        public static int common_permission_get_installed_apps = 0x7f120260;
        public static int common_permission_goto_setting_page = 0x7f120261;
        public static int common_permission_granted = 0x7f120262;
        public static int common_permission_ignore_battery_optimize = 0x7f120263;
        public static int common_permission_image_and_video = 0x7f120264;
        public static int common_permission_install_unknown_apps = 0x7f120265;
        public static int common_permission_location = 0x7f120266;
        public static int common_permission_location_background = 0x7f120267;
        public static int common_permission_manual_assign_fail_background_location_hint = 0x7f120268;
        public static int common_permission_manual_assign_fail_background_sensors_hint = 0x7f120269;
        public static int common_permission_manual_assign_fail_hint = 0x7f12026a;
        public static int common_permission_manual_fail_hint = 0x7f12026b;
        public static int common_permission_media_location_hint_fail = 0x7f12026c;
        public static int common_permission_microphone = 0x7f12026d;
        public static int common_permission_modify_system_settings = 0x7f12026e;
        public static int common_permission_music_and_audio = 0x7f12026f;
        public static int common_permission_nearby_devices = 0x7f120270;
        public static int common_permission_phone = 0x7f120271;
        public static int common_permission_picture_in_picture = 0x7f120272;
        public static int common_permission_post_notifications = 0x7f120273;
        public static int common_permission_sms = 0x7f120274;
        public static int common_permission_storage = 0x7f120275;
        public static int common_permission_unknown = 0x7f120276;
        public static int common_permission_vpn = 0x7f120277;

        private string() {
        }
    }
}
