/*
 * Marker interface with no methods; HideProgressAction implements it.
 */
package com.ixvelia.regionpicker.ui;

public interface PickerAction {
}
