/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.ixvelia.welmevel.login.ui;

public final class LoginGuideCompanion {
}
