/*
 * Declares an empty final class with no members or behaviour.
 */
package com.ixvelia.welmevel.setting.ui;

public final class SettingCompanion {}
