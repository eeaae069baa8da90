package com.ixvelia.welmevel.base;

public final class R {
  private R() {}

  public static final class xml {
    public static int file_paths = 2132082692;

    private xml() {}
  }
}
