/*
 * Declares an empty final class with no fields or methods.
 */
package com.ixvelia.welmevel.popup;

public final class PopupMarker {
}
