package com.ixvelia.welmevel.legocode;

public final class R {

  private R() {
  }
}
