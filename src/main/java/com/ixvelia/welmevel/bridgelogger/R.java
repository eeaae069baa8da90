package com.ixvelia.welmevel.bridgelogger;

public final class R {
  private R() {}
}
