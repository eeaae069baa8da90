package com.ixvelia.welmevel.nativeability

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.text.TextUtils
import functional.types.TwoArgFunction

object VibrationHelper {

    private object Errors {
        const val INVALID_PARAMS = "invalid params"
        const val DEVICE_UNSUPPORTED = "vibrate failed"
        const val EXECUTION_ERROR = "unknown error"
    }

    /**
     * Each pair is (duration in ms, amplitude). createOneShot accepts amplitudes 1..255, so 255 is
     * the strongest.
     */
    @JvmField
    val vibrationPatterns = mapOf(
        "light" to (30L to 50),        // 30ms, 50 intensity
        "medium" to (50L to 150),      // 50ms, 150 intensity
        "heavy" to (80L to 200),       // 80ms, 200 intensity
        "extraHigh" to (100L to 255)   // 100ms, 255 intensity (max)
    )

    /**
     * Triggers a vibration effect on the Android device.
     * @param context The context.
     * @param type The type of vibration: "light", "medium", "heavy", "extraHigh".
     * @param durationStr An optional duration string in milliseconds.
     * @param callback The callback to return the result code and message.
     */
    @JvmStatic
    fun vibrate(
        context: Context,
        type: String?,
        durationStr: String?,
        callback: TwoArgFunction?
    ) {
        try {
            // A null or unknown type falls back to "light", e.g. "strong" gives 30ms at amplitude
            // 50.
            val pattern = vibrationPatterns[type ?: "light"] ?: vibrationPatterns["light"]!!

            // isDigitsOnly rejects signs and decimals, so "-5" and "1.5" use the pattern duration,
            // as does "0" via takeIf. Digits beyond the Long range make toLong throw, which is
            // reported as -2.
            val duration: Long = if (!durationStr.isNullOrEmpty() && TextUtils.isDigitsOnly(durationStr)) {
                durationStr.toLong().takeIf { it > 0 } ?: pattern.first
            } else {
                pattern.first
            }
            val amplitude = pattern.second
            // Reject a non-positive duration
            if (duration <= 0) {
                val resultCode = "-1"
                callback?.invoke(resultCode, Errors.INVALID_PARAMS)
                return
            }
            // Execute vibration logic
            val vibrator: Vibrator? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val vibratorManager = context.getSystemService(VibratorManager::class.java)
                vibratorManager?.defaultVibrator
            } else {
                context.getSystemService(Vibrator::class.java)
            }
            // Code 104000 means the device has no usable vibrator.
            if (vibrator == null || !vibrator.hasVibrator()) {
                val resultCode = "104000"
                callback?.invoke(resultCode, Errors.DEVICE_UNSUPPORTED)
                return
            }
            val effect = VibrationEffect.createOneShot(duration, amplitude)
            vibrator.vibrate(effect)
            val successCode = "0"
            callback?.invoke(successCode, "success")

        } catch (e: Exception) {
            val resultCode = "-2"
            callback?.invoke(resultCode, e.message ?: Errors.EXECUTION_ERROR)
        }
    }
}
