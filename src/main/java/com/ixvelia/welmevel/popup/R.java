package com.ixvelia.welmevel.popup;

public final class R {
  private R() {}
}
