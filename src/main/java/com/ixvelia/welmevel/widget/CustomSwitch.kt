/*
 * A SwitchCompat that turns off SwitchCompat's enforced switch width as soon as it is built from
 * XML.
 */
package com.ixvelia.welmevel.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

class CustomSwitch : SwitchCompat {

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        setEnforceSwitchWidth(false)
    }
}
