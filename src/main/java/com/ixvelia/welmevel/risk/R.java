package com.ixvelia.welmevel.risk;

public final class R {
  private R() {}
}
