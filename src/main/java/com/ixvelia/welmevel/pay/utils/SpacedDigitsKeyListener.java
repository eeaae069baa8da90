/*
 * DigitsKeyListener whose accepted characters come from the public acceptedChars array, so the
 * caller sets the allowed set after construction.
 */
package com.ixvelia.welmevel.pay.utils;

import android.text.method.DigitsKeyListener;

public final class SpacedDigitsKeyListener extends DigitsKeyListener {
    //所有允许输入的字符
    public char[] acceptedChars;

    @Override
    public final char[] getAcceptedChars() {
        return acceptedChars;
    }
}
