/*
 * Declares an empty constant holder whose private constructor blocks instantiation.
 */
package com.ixvelia.welmevel.abtesting;

public final class AbTestingResources {
  private AbTestingResources() {
  }
}
