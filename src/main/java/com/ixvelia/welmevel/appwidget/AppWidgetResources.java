/*
 * Holds integer constants for the widget code in nested holders named dimen, drawable, id, layout
 * and xml, one public static int per entry. There is no logic here, and callers read the fields by
 * name. The outer class and each holder have a private constructor, so none can be instantiated
 * from outside. Many names come in parallel sets, such as numbered item ids and widget layouts in
 * plain and fang variants with big, large and small sizes.
 */
package com.ixvelia.welmevel.appwidget;

public final class AppWidgetResources {
  private AppWidgetResources() {
  }

  /**
   * Item height and width each have a default, a big and a small entry with consecutive values:
   * widget_item_height is 2131166063, and its big and small forms are 2131166064 and 2131166065.
   */
  public static final class dimen {
    public static int widget_item_height = 2131166063;

    public static int widget_item_height_big = 2131166064;

    public static int widget_item_height_small = 2131166065;

    public static int widget_item_icon_width = 2131166066;

    public static int widget_item_text = 2131166067;

    public static int widget_item_text_top = 2131166068;

    public static int widget_item_width = 2131166069;

    public static int widget_item_width_big = 2131166070;

    public static int widget_item_width_small = 2131166071;

    private dimen() {
    }
  }

  public static final class drawable {
    public static int bg_widget = 2131230938;

    public static int bg_widget_btn_claim = 2131230939;

    public static int bg_widget_btn_claim_large = 2131230940;

    /**
     * The empty and preview backgrounds each come as a fang and a lang entry, and each pair has
     * adjacent values.
     */
    public static int bg_widget_empty_fang = 2131230941;

    public static int bg_widget_empty_lang = 2131230942;

    public static int bg_widget_large = 2131230943;

    public static int bg_widget_list_item_normal = 2131230944;

    public static int bg_widget_preview_fang = 2131230945;

    public static int bg_widget_preview_lang = 2131230946;

    /**
     * The logo and pig icons each have a big and a small entry.
     */
    public static int icon_widget_logo_big = 2131231281;

    public static int icon_widget_logo_small = 2131231282;

    public static int icon_widget_pig_big = 2131231283;

    public static int icon_widget_pig_small = 2131231284;

    private drawable() {
    }
  }

  public static final class id {
    public static int img_bg_empty = 2131296742;

    public static int img_bottom = 2131296744;

    /**
     * The img_item, img_item_bg, item and tv_item sets each run from 01 to 07, and within a set
     * the value rises by one per step: img_item_01 is 2131296752 and img_item_07 is 2131296758.
     */
    public static int img_item_01 = 2131296752;

    public static int img_item_02 = 2131296753;

    public static int img_item_03 = 2131296754;

    public static int img_item_04 = 2131296755;

    public static int img_item_05 = 2131296756;

    public static int img_item_06 = 2131296757;

    public static int img_item_07 = 2131296758;

    public static int img_item_bg_01 = 2131296759;

    public static int img_item_bg_02 = 2131296760;

    public static int img_item_bg_03 = 2131296761;

    public static int img_item_bg_04 = 2131296762;

    public static int img_item_bg_05 = 2131296763;

    public static int img_item_bg_06 = 2131296764;

    public static int img_item_bg_07 = 2131296765;

    public static int img_top = 2131296773;

    public static int img_toward = 2131296775;

    public static int item_01 = 2131296787;

    public static int item_02 = 2131296788;

    public static int item_03 = 2131296789;

    public static int item_04 = 2131296790;

    public static int item_05 = 2131296791;

    public static int item_06 = 2131296792;

    public static int item_07 = 2131296793;

    public static int layout_content = 2131296966;

    public static int layout_list = 2131296973;

    public static int layout_root = 2131296977;

    public static int layout_text = 2131296981;

    public static int layout_top = 2131296983;

    public static int layout_towards = 2131296986;

    public static int tv_btn = 2131297529;

    public static int tv_item_01 = 2131297643;

    public static int tv_item_02 = 2131297644;

    public static int tv_item_03 = 2131297645;

    public static int tv_item_04 = 2131297646;

    public static int tv_item_05 = 2131297647;

    public static int tv_item_06 = 2131297648;

    public static int tv_item_07 = 2131297649;

    public static int tv_sub = 2131297777;

    /**
     * tv_title equals AppResources.id.tv_title at 2131297784, so the two fields give the same
     * value.
     */
    public static int tv_title = 2131297784;

    public static int tv_toward_info = 2131297802;

    public static int tv_toward_text = 2131297803;

    private id() {
    }
  }

  public static final class layout {
    /**
     * The fang and plain widget layouts each have a base, big, large and small entry, eight in
     * all, with consecutive values from 2131493048 to 2131493055.
     */
    public static int layout_coins_fang_widget = 2131493048;

    public static int layout_coins_fang_widget_big = 2131493049;

    public static int layout_coins_fang_widget_large = 2131493050;

    public static int layout_coins_fang_widget_small = 2131493051;

    public static int layout_coins_widget = 2131493052;

    public static int layout_coins_widget_big = 2131493053;

    public static int layout_coins_widget_large = 2131493054;

    public static int layout_coins_widget_small = 2131493055;

    private layout() {
    }
  }

  public static final class xml {
    /**
     * The square and plain widget info entries hold adjacent values, 2132082689 and 2132082690.
     */
    public static int coins_square_widget_info = 2132082689;

    public static int coins_widget_info = 2132082690;

    private xml() {
    }
  }
}
