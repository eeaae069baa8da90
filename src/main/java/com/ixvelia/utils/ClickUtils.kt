package com.ixvelia.utils

import android.content.Context
import android.os.Build

/** Device facts sent with the cashier's risk info. */
object ClickUtils {
    fun getDeviceId(context: Context): String = AndroidUtils.getAndroidId(context)

    fun getDeviceBrand(): String = Build.BRAND

    fun getDeviceModel(): String = Build.MODEL

    /** The advertising OAID needs the MSA SDK, which this build does not carry: none. */
    fun getOaid(context: Context): String = ""

    fun getScreenWidth(context: Context): Int = AndroidUtils.getScreenWidth(context)

    fun getScreenHeight(context: Context): Int = AndroidUtils.getRealScreenHeight(context)

    fun getScreenBrightness(): Double = AndroidUtils.getScreenBrightness()
}
