package com.ixvelia.welmevel.scan.view

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView

/** The camera preview surface of the scan screen. */
class AspectRatioSurfaceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SurfaceView(context, attrs)
