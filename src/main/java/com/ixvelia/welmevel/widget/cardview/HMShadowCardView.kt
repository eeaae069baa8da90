package com.ixvelia.welmevel.widget.cardview

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

/**
 * Card with rounded corners and a drop shadow around its content (the recommended-hotel card).
 */
class HMShadowCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : CardView(context, attrs)
