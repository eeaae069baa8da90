/*
 * Copies the text of one input field into slot index of the dialog's values array on every change;
 * the before and after hooks do nothing.
 */
package com.ixvelia.debugplugin.ui.pluginui.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.Nullable;

public final class PluginTextWatcher implements TextWatcher {
    public final AddValueDialog dialog;
    public final int index;

    public PluginTextWatcher(AddValueDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public final void afterTextChanged(@Nullable Editable editable) {
    }

    @Override
    public final void beforeTextChanged(@Nullable CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(@Nullable CharSequence text, int start, int before, int count) {
        String[] values = this.dialog.getValues();
        // String.valueOf turns a null text into the string "null"; index must lie within the array
        // returned by getValues, or this throws ArrayIndexOutOfBoundsException.
        values[index] = String.valueOf(text);
    }
}
