package com.ixvelia.welmevel.push;

public final class R {
  private R() {}

  public static final class string {
    public static int push_welmevel_channel_id = 2131886989;

    private string() {}
  }
}
