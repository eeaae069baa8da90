/*
 * Empty final class; it declares no fields, methods or constructors.
 */
package com.ixvelia.welmevel.login.ui;

public final class LoginUiMarker {
}
