package com.ixvelia.welmevel.remoteconfig;

public final class R {
  private R() {}
}
