package com.ixvelia.welmevel.abtesting;

public final class R {
  private R() {}
}
