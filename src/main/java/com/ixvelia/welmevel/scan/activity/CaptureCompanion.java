/*
 * Declares an empty final class with no fields or methods.
 */
package com.ixvelia.welmevel.scan.activity;

public final class CaptureCompanion {
}
