package com.ixvelia.welmevel.scan;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static int corner_color = 2130968998;

    public static int frame_color = 2130969203;

    public static int label_text = 2130969321;

    public static int label_text_color = 2130969322;

    public static int label_text_size = 2130969323;

    public static int laser_color = 2130969325;

    public static int mask_color = 2130969470;

    public static int result_color = 2130969717;

    public static int result_point_color = 2130969718;
  }

  public static final class drawable {
    private drawable() {}

    public static int mine_icon_scan = 2131231471;

    public static int scan_bg_btn_album = 2131231667;

    public static int scan_bg_btn_flash = 2131231668;

    public static int scan_icon_flash_off = 2131231669;

    public static int scan_icon_flash_on = 2131231670;
  }

  public static final class id {
    private id() {}

    public static int auto_focus = 2131296376;

    public static int btn_album = 2131296416;

    public static int btn_back = 2131296417;

    public static int decode = 2131296611;

    public static int decode_failed = 2131296612;

    public static int decode_succeeded = 2131296613;

    public static int encode_failed = 2131296671;

    public static int encode_succeeded = 2131296672;

    public static int img_flash = 2131296791;

    public static int launch_product_query = 2131297015;

    public static int ll_flash = 2131297125;

    public static int quit = 2131297358;

    public static int restart_preview = 2131297375;

    public static int return_scan_result = 2131297376;

    public static int root_view = 2131297392;

    public static int scanner_view = 2131297437;

    public static int search_book_contents_failed = 2131297455;

    public static int search_book_contents_succeeded = 2131297456;

    public static int tv_flash = 2131297768;

    public static int tv_info = 2131297802;

    public static int viewfinder_content = 2131298117;
  }

  public static final class layout {
    private layout() {}

    public static int activity_capture = 2131492893;
  }

  public static final class raw {
    private raw() {}

    public static int beep = 2131820545;
  }

  public static final class string {
    private string() {}

    public static int app_70001_qrCode_app_70001_qrCode_album_content = 2131886508;

    public static int app_70001_qrCode_app_70001_qrCode_error_hint = 2131886509;

    public static int app_70001_qrCode_app_70001_qrCode_open_error_hint = 2131889728;

    public static int app_70001_qrCode_app_70001_qrCode_flashlight_close = 2131886510;

    public static int app_70001_qrCode_app_70001_qrCode_flashlight_open = 2131886511;

    public static int app_70001_qrCode_app_70001_qrCode_hint = 2131886512;
  }

  public static final class styleable {
    private styleable() {}

    public static int[] ViewfinderView = {
      2130968998, 2130969203, 2130969321, 2130969322, 2130969323, 2130969325,
      2130969470, 2130969717, 2130969718
    };

    public static int ViewfinderView_corner_color;

    public static int ViewfinderView_frame_color = 1;

    public static int ViewfinderView_label_text = 2;

    public static int ViewfinderView_label_text_color = 3;

    public static int ViewfinderView_label_text_size = 4;

    public static int ViewfinderView_laser_color = 5;

    public static int ViewfinderView_mask_color = 6;

    public static int ViewfinderView_result_color = 7;

    public static int ViewfinderView_result_point_color = 8;
  }
}
