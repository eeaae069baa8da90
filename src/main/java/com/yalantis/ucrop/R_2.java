/*
 * Holds integer identifier constants in the layout of an Android R class, with one nested holder
 * class per kind (anim, attr, color, dimen, drawable, id, integer, layout, menu, string, style,
 * styleable), each reached as R_2.kind.name. Nothing here computes anything; callers only read the
 * static fields. The one link between groups is in styleable, whose arrays repeat the attr values
 * in a fixed order. Each styleable index constant gives a position in its array, so index and
 * array must be kept in step whenever either is edited.
 */
package com.yalantis.ucrop;

/**
 * The annotation only silences IDE inspections about public members that could be narrower and
 * fields that no code reads. It does not change behaviour.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class R_2 {
    
    // The private constructor blocks instantiation, so the outer class and every nested holder are
    // used only through their static fields.
    private R_2() {
    }
    
    // Every field in these holders is public static but not final. Any code can reassign them, and
    // because they are not constant expressions they cannot be used as switch case labels. Their
    // reads are also not inlined at compile time, so each read sees the current value.
    public static final class anim {
        public static int ucrop_loader_circle_path = 2130772054;
        public static int ucrop_loader_circle_scale = 2130772055;
    
        private anim() {
        }
    }
    
    // The sixteen values run without gaps from 2130970092 to 2130970107 in declaration order. The
    // styleable arrays at the end of the class repeat these same numbers.
    public static final class attr {
        public static int ucrop_artv_ratio_title = 2130970092;
        public static int ucrop_artv_ratio_x = 2130970093;
        public static int ucrop_artv_ratio_y = 2130970094;
        public static int ucrop_aspect_ratio_x = 2130970095;
        public static int ucrop_aspect_ratio_y = 2130970096;
        public static int ucrop_circle_dimmed_layer = 2130970097;
        public static int ucrop_dimmed_color = 2130970098;
        public static int ucrop_frame_color = 2130970099;
        public static int ucrop_frame_stroke_size = 2130970100;
        public static int ucrop_grid_color = 2130970101;
        public static int ucrop_grid_column_count = 2130970102;
        public static int ucrop_grid_row_count = 2130970103;
        public static int ucrop_grid_stroke_size = 2130970104;
        public static int ucrop_show_frame = 2130970105;
        public static int ucrop_show_grid = 2130970106;
        public static int ucrop_show_oval_crop_frame = 2130970107;
    
        private attr() {
        }
    }
    
    // The twenty-five values rise by one per field, from 2131100586 for the first name to
    // 2131100610 for the last (2131100586 + 24).
    public static final class color {
        public static int ucrop_color_active_aspect_ratio = 2131100586;
        public static int ucrop_color_active_controls_color = 2131100587;
        public static int ucrop_color_black = 2131100588;
        public static int ucrop_color_blaze_orange = 2131100589;
        public static int ucrop_color_crop_background = 2131100590;
        public static int ucrop_color_default_crop_frame = 2131100591;
        public static int ucrop_color_default_crop_grid = 2131100592;
        public static int ucrop_color_default_dimmed = 2131100593;
        public static int ucrop_color_default_logo = 2131100594;
        public static int ucrop_color_ebony_clay = 2131100595;
        public static int ucrop_color_heather = 2131100596;
        public static int ucrop_color_inactive_aspect_ratio = 2131100597;
        public static int ucrop_color_inactive_controls_color = 2131100598;
        public static int ucrop_color_progress_wheel_line = 2131100599;
        public static int ucrop_color_statusbar = 2131100600;
        public static int ucrop_color_toolbar = 2131100601;
        public static int ucrop_color_toolbar_widget = 2131100602;
        public static int ucrop_color_white = 2131100603;
        public static int ucrop_color_widget = 2131100604;
        public static int ucrop_color_widget_active = 2131100605;
        public static int ucrop_color_widget_background = 2131100606;
        public static int ucrop_color_widget_rotate_angle = 2131100607;
        public static int ucrop_color_widget_rotate_mid_line = 2131100608;
        public static int ucrop_color_widget_text = 2131100609;
        public static int ucrop_scale_text_view_selector = 2131100610;
    
        private color() {
        }
    }
    
    // The twenty-two values are consecutive in declaration order, from 2131166040 to 2131166061.
    public static final class dimen {
        public static int ucrop_default_crop_frame_stoke_width = 2131166040;
        public static int ucrop_default_crop_grid_stoke_width = 2131166041;
        public static int ucrop_default_crop_logo_size = 2131166042;
        public static int ucrop_default_crop_rect_corner_touch_area_line_length = 2131166043;
        public static int ucrop_default_crop_rect_corner_touch_threshold = 2131166044;
        public static int ucrop_default_crop_rect_min_size = 2131166045;
        public static int ucrop_height_crop_aspect_ratio_text = 2131166046;
        public static int ucrop_height_divider_shadow = 2131166047;
        public static int ucrop_height_horizontal_wheel_progress_line = 2131166048;
        public static int ucrop_height_wrapper_controls = 2131166049;
        public static int ucrop_height_wrapper_states = 2131166050;
        public static int ucrop_margin_horizontal_wheel_progress_line = 2131166051;
        public static int ucrop_margin_top_controls_text = 2131166052;
        public static int ucrop_margin_top_widget_text = 2131166053;
        public static int ucrop_padding_crop_frame = 2131166054;
        public static int ucrop_progress_size = 2131166055;
        public static int ucrop_size_dot_scale_text_view = 2131166056;
        public static int ucrop_size_wrapper_rotate_button = 2131166057;
        public static int ucrop_text_size_controls_text = 2131166058;
        public static int ucrop_text_size_widget_text = 2131166059;
        public static int ucrop_width_horizontal_wheel_progress_line = 2131166060;
        public static int ucrop_width_middle_wheel_progress_line = 2131166061;
    
        private dimen() {
        }
    }
    
    // ucrop_crop here and ucrop_crop in the string holder share a name but carry different values.
    // The enclosing holder class is what tells them apart.
    public static final class drawable {
        public static int ucrop_btn_cancel = 2131231643;
        public static int ucrop_btn_crop = 2131231644;
        public static int ucrop_crop = 2131231645;
        public static int ucrop_ic_angle = 2131231646;
        public static int ucrop_ic_crop = 2131231647;
        public static int ucrop_ic_crop_unselected = 2131231648;
        public static int ucrop_ic_cross = 2131231649;
        public static int ucrop_ic_done = 2131231650;
        public static int ucrop_ic_next = 2131231651;
        public static int ucrop_ic_reset = 2131231652;
        public static int ucrop_ic_rotate = 2131231653;
        public static int ucrop_ic_rotate_unselected = 2131231654;
        public static int ucrop_ic_scale = 2131231655;
        public static int ucrop_ic_scale_unselected = 2131231656;
        public static int ucrop_rotate = 2131231657;
        public static int ucrop_scale = 2131231658;
        public static int ucrop_shadow_upside = 2131231659;
        public static int ucrop_toolbar_back_svg = 2131231660;
        public static int ucrop_toolbar_close_svg = 2131231661;
        public static int ucrop_vector_ic_crop = 2131231662;
        public static int ucrop_vector_loader = 2131231663;
        public static int ucrop_vector_loader_animated = 2131231664;
        public static int ucrop_wrapper_controls_shape = 2131231665;
    
        private drawable() {
        }
    }
    
    // Unlike most other groups, these values have gaps between neighbours, for example 2131296424
    // then 2131296560. No value can be derived from the one before it.
    public static final class id {
        public static int btn_crop_cancel = 2131296423;
        public static int btn_crop_image = 2131296424;
        public static int controls_shadow = 2131296560;
        public static int controls_wrapper = 2131296561;
        public static int image_view_crop = 2131296734;
        public static int image_view_logo = 2131296735;
        public static int image_view_state_aspect_ratio = 2131296736;
        public static int image_view_state_rotate = 2131296737;
        public static int image_view_state_scale = 2131296738;
        public static int layout_aspect_ratio = 2131296963;
        public static int layout_rotate_wheel = 2131296978;
        public static int layout_scale_wheel = 2131296979;
        public static int ll_crop_back = 2131297019;
        public static int menu_crop = 2131297103;
        public static int menu_loader = 2131297104;
        public static int progressBar = 2131297230;
        public static int rl_crop_toolbar = 2131297275;
        public static int rotate_scroll_wheel = 2131297284;
        public static int scale_scroll_wheel = 2131297323;
        public static int state_aspect_ratio = 2131297396;
        public static int state_rotate = 2131297397;
        public static int state_scale = 2131297398;
        public static int text_view_crop = 2131297446;
        public static int text_view_rotate = 2131297447;
        public static int text_view_scale = 2131297448;
        public static int tv_crop_title = 2131297565;
        public static int ucrop = 2131297821;
        public static int ucrop_frame = 2131297822;
        public static int ucrop_photobox = 2131297823;
        public static int view_overlay = 2131297873;
        public static int wrapper_controls = 2131297923;
        public static int wrapper_reset_rotate = 2131297924;
        public static int wrapper_rotate_by_angle = 2131297925;
        public static int wrapper_states = 2131297926;
    
        private id() {
        }
    }
    
    // This holder has a single value, so it has no ordering to keep.
    public static final class integer {
        public static int ucrop_progress_loading_anim_time = 2131361862;
    
        private integer() {
        }
    }
    
    // The seven values are consecutive, from 2131493254 to 2131493260.
    public static final class layout {
        public static int ucrop_activity_photobox = 2131493254;
        public static int ucrop_aspect_ratio = 2131493255;
        public static int ucrop_controls = 2131493256;
        public static int ucrop_fragment_photobox = 2131493257;
        public static int ucrop_layout_rotate_wheel = 2131493258;
        public static int ucrop_layout_scale_wheel = 2131493259;
        public static int ucrop_view = 2131493260;
    
        private layout() {
        }
    }
    
    public static final class menu {
        public static int ucrop_menu_activity = 2131623938;
    
        private menu() {
        }
    }
    
    // The eight values are consecutive, from 2131886979 to 2131886986. This ucrop_crop differs
    // from the one in the drawable holder.
    public static final class string {
        public static int ucrop_crop = 2131886979;
        public static int ucrop_error_input_data_is_absent = 2131886980;
        public static int ucrop_label_edit_photo = 2131886981;
        public static int ucrop_label_original = 2131886982;
        public static int ucrop_menu_crop = 2131886983;
        public static int ucrop_mutate_exception_hint = 2131886984;
        public static int ucrop_rotate = 2131886985;
        public static int ucrop_scale = 2131886986;
    
        private string() {
        }
    }
    
    // The six values are consecutive, from 2131952856 to 2131952861.
    public static final class style {
        public static int ucrop_ImageViewWidgetIcon = 2131952856;
        public static int ucrop_TextViewCropAspectRatio = 2131952857;
        public static int ucrop_TextViewWidget = 2131952858;
        public static int ucrop_TextViewWidgetText = 2131952859;
        public static int ucrop_WrapperIconState = 2131952860;
        public static int ucrop_WrapperRotateButton = 2131952861;
    
        private style() {
        }
    }
    
    // Each int field named Array_attr is a position in the int[] field named Array. Looking up the
    // array at that position gives the value of the matching attr field.
    public static final class styleable {
        /**
         * Indices 0, 1 and 2 follow the array order of title, x, y. For example, index 1 selects
         * 2130970093, which equals attr.ucrop_artv_ratio_x.
         */
        public static int ucrop_AspectRatioTextView_ucrop_artv_ratio_title = 0;
        public static int ucrop_AspectRatioTextView_ucrop_artv_ratio_x = 1;
        public static int ucrop_AspectRatioTextView_ucrop_artv_ratio_y = 2;
        /**
         * The array stores literal copies of the attr values rather than references to the attr
         * fields. Reassigning an attr field therefore leaves this array unchanged, and the reverse
         * also holds.
         */
        public static int[] ucrop_AspectRatioTextView = new int[]{2130970092, 2130970093, 2130970094};
        /**
         * These thirteen indices, 0 to 12, follow the order of the ucrop_UCropView array. For
         * example, index 4 (frame_color) selects 2130970099, which equals attr.ucrop_frame_color.
         */
        public static int ucrop_UCropView_ucrop_aspect_ratio_x = 0;
        public static int ucrop_UCropView_ucrop_aspect_ratio_y = 1;
        public static int ucrop_UCropView_ucrop_circle_dimmed_layer = 2;
        public static int ucrop_UCropView_ucrop_dimmed_color = 3;
        public static int ucrop_UCropView_ucrop_frame_color = 4;
        public static int ucrop_UCropView_ucrop_frame_stroke_size = 5;
        public static int ucrop_UCropView_ucrop_grid_color = 6;
        public static int ucrop_UCropView_ucrop_grid_column_count = 7;
        public static int ucrop_UCropView_ucrop_grid_row_count = 8;
        /**
         * Index 9 selects 2130970104, which equals attr.ucrop_grid_stroke_size. Inserting an
         * element anywhere in the array would shift this and every later index.
         */
        public static int ucrop_UCropView_ucrop_grid_stroke_size = 9;
        public static int ucrop_UCropView_ucrop_show_frame = 10;
        public static int ucrop_UCropView_ucrop_show_grid = 11;
        public static int ucrop_UCropView_ucrop_show_oval_crop_frame = 12;
        /**
         * The array has exactly thirteen entries, matching indices 0 to 12, and stores them in the
         * same order as the attr declarations from ucrop_aspect_ratio_x to
         * ucrop_show_oval_crop_frame. Both the reference and its elements are writable by any
         * caller, so the pairing with the index constants holds only while nothing rewrites them.
         */
        public static int[] ucrop_UCropView = new int[]{2130970095, 2130970096, 2130970097, 2130970098, 2130970099, 2130970100, 2130970101, 2130970102, 2130970103, 2130970104, 2130970105, 2130970106, 2130970107};
    
        /**
         * Like every other holder, this class exists only to group its static fields and is never
         * instantiated.
         */
        private styleable() {
        }
    }
}
