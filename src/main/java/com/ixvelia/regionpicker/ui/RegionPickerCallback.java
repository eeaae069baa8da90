/*
 * Empty marker interface with no methods, implemented by RegionPickerHider.
 */
package com.ixvelia.regionpicker.ui;

public interface RegionPickerCallback {
}
