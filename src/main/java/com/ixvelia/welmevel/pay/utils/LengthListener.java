/*
 * Callback that BankCardTextWatcher invokes with the field's text length after each change.
 */
package com.ixvelia.welmevel.pay.utils;

public interface LengthListener {
    void onLengthChanged(int length);
}
