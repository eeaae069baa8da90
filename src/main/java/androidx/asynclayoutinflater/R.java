package androidx.asynclayoutinflater;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int alpha = 2130968627;
        public static int font = 2130969184;
        public static int fontProviderAuthority = 2130969186;
        public static int fontProviderCerts = 2130969187;
        public static int fontProviderFetchStrategy = 2130969189;
        public static int fontProviderFetchTimeout = 2130969190;
        public static int fontProviderPackage = 2130969191;
        public static int fontProviderQuery = 2130969192;
        public static int fontStyle = 2130969194;
        public static int fontVariationSettings = 2130969195;
        public static int fontWeight = 2130969196;
        public static int ttcIndex = 2130970114;

        private attr() {
        }
    }

    public static final class color {
        public static int notification_action_color_filter = 2131100536;
        public static int notification_icon_bg_color = 2131100537;
        public static int ripple_material_light = 2131100607;
        public static int secondary_text_default_material_light = 2131100609;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165288;
        public static int compat_button_inset_vertical_material = 2131165289;
        public static int compat_button_padding_horizontal_material = 2131165290;
        public static int compat_button_padding_vertical_material = 2131165291;
        public static int compat_control_corner_material = 2131165292;
        public static int compat_notification_large_icon_max_height = 2131165293;
        public static int compat_notification_large_icon_max_width = 2131165294;
        public static int notification_action_icon_size = 2131166061;
        public static int notification_action_text_size = 2131166062;
        public static int notification_big_circle_margin = 2131166063;
        public static int notification_content_margin_start = 2131166064;
        public static int notification_large_icon_height = 2131166065;
        public static int notification_large_icon_width = 2131166066;
        public static int notification_main_column_padding_top = 2131166067;
        public static int notification_media_narrow_margin = 2131166068;
        public static int notification_right_icon_size = 2131166069;
        public static int notification_right_side_padding_top = 2131166070;
        public static int notification_small_icon_background_padding = 2131166071;
        public static int notification_small_icon_size_as_large = 2131166072;
        public static int notification_subtext_size = 2131166073;
        public static int notification_top_pad = 2131166074;
        public static int notification_top_pad_large_text = 2131166075;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int notification_action_background = 2131231513;
        public static int notification_bg = 2131231514;
        public static int notification_bg_low = 2131231515;
        public static int notification_bg_low_normal = 2131231516;
        public static int notification_bg_low_pressed = 2131231517;
        public static int notification_bg_normal = 2131231518;
        public static int notification_bg_normal_pressed = 2131231519;
        public static int notification_icon_background = 2131231520;
        public static int notification_template_icon_bg = 2131231522;
        public static int notification_template_icon_low_bg = 2131231523;
        public static int notification_tile_bg = 2131231524;
        public static int notify_panel_notification_icon_bg = 2131231525;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_container = 2131296329;
        public static int action_divider = 2131296331;
        public static int action_image = 2131296334;
        public static int action_text = 2131296343;
        public static int actions = 2131296344;
        public static int async = 2131296371;
        public static int blocking = 2131296391;
        public static int chronometer = 2131296490;
        public static int forever = 2131296719;
        public static int icon = 2131296758;
        public static int icon_group = 2131296759;
        public static int info = 2131296825;
        public static int italic = 2131296830;
        public static int line1 = 2131297089;
        public static int line3 = 2131297090;
        public static int normal = 2131297270;
        public static int notification_background = 2131297273;
        public static int notification_main_column = 2131297274;
        public static int notification_main_column_container = 2131297275;
        public static int right_icon = 2131297382;
        public static int right_side = 2131297383;
        public static int tag_transition_group = 2131297558;
        public static int tag_unhandled_key_event_manager = 2131297560;
        public static int tag_unhandled_key_listeners = 2131297561;
        public static int text = 2131297566;
        public static int text2 = 2131297567;
        public static int time = 2131297593;
        public static int title = 2131297594;

        private id() {
        }
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131361864;

        private integer() {
        }
    }

    public static final class layout {
        public static int notification_action = 2131493277;
        public static int notification_action_tombstone = 2131493278;
        public static int notification_template_custom_big = 2131493285;
        public static int notification_template_icon_group = 2131493286;
        public static int notification_template_part_chronometer = 2131493290;
        public static int notification_template_part_time = 2131493291;

        private layout() {
        }
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2131887059;

        private string() {
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2131952167;
        public static int TextAppearance_Compat_Notification_Info = 2131952168;
        public static int TextAppearance_Compat_Notification_Line2 = 2131952170;
        public static int TextAppearance_Compat_Notification_Time = 2131952173;
        public static int TextAppearance_Compat_Notification_Title = 2131952175;
        public static int Widget_Compat_NotificationActionContainer = 2131952544;
        public static int Widget_Compat_NotificationActionText = 2131952545;

        private style() {
        }
    }

    public static final class styleable {
        public static int ColorStateListItem_alpha = 0x00000003;
        public static int ColorStateListItem_android_alpha = 0x00000001;
        public static int ColorStateListItem_android_color = 0x00000000;
        public static int ColorStateListItem_android_lStar = 0x00000002;
        public static int ColorStateListItem_lStar = 0x00000004;
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968627, 2130969317};
        public static int FontFamilyFont_android_font = 0x00000000;
        public static int FontFamilyFont_android_fontStyle = 0x00000002;
        public static int FontFamilyFont_android_fontVariationSettings = 0x00000004;
        public static int FontFamilyFont_android_fontWeight = 0x00000001;
        public static int FontFamilyFont_android_ttcIndex = 0x00000003;
        public static int FontFamilyFont_font = 0x00000005;
        public static int FontFamilyFont_fontStyle = 0x00000006;
        public static int FontFamilyFont_fontVariationSettings = 0x00000007;
        public static int FontFamilyFont_fontWeight = 0x00000008;
        public static int FontFamilyFont_ttcIndex = 0x00000009;
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969184, 2130969194,
                2130969195, 2130969196, 2130970114};
        public static int FontFamily_fontProviderAuthority = 0x00000000;
        public static int FontFamily_fontProviderCerts = 0x00000001;
        public static int FontFamily_fontProviderFallbackQuery = 0x00000002;
        public static int FontFamily_fontProviderFetchStrategy = 0x00000003;
        public static int FontFamily_fontProviderFetchTimeout = 0x00000004;
        public static int FontFamily_fontProviderPackage = 0x00000005;
        public static int FontFamily_fontProviderQuery = 0x00000006;
        public static int FontFamily_fontProviderSystemFontFamily = 0x00000007;
        public static int[] FontFamily = {2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191,
                2130969192, 2130969193};
        public static int GradientColorItem_android_color = 0x00000000;
        public static int GradientColorItem_android_offset = 0x00000001;
        public static int[] GradientColorItem = {16843173, 16844052};
        public static int GradientColor_android_centerColor = 0x00000007;
        public static int GradientColor_android_centerX = 0x00000003;
        public static int GradientColor_android_centerY = 0x00000004;
        public static int GradientColor_android_endColor = 0x00000001;
        public static int GradientColor_android_endX = 0x0000000A;
        public static int GradientColor_android_endY = 0x0000000B;
        public static int GradientColor_android_gradientRadius = 0x00000005;
        public static int GradientColor_android_startColor = 0x00000000;
        public static int GradientColor_android_startX = 0x00000008;
        public static int GradientColor_android_startY = 0x00000009;
        public static int GradientColor_android_tileMode = 0x00000006;
        public static int GradientColor_android_type = 0x00000002;
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

        private styleable() {
        }
    }

}
