package com.ixvelia.welmevel.preloaddispatcher;

public final class R {
  private R() {}
}
