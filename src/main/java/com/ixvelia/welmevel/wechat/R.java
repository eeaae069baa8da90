package com.ixvelia.welmevel.wechat;

public final class R {

  private R() {
  }
}
