package com.ixvelia.welmevel.scan.camera

import java.lang.reflect.Method

/**
 * The flashlight switch of old Android versions: the hidden "hardware" system service and its
 * setFlashlightEnabled method, both found by reflection; null where the system has none.
 */
object CameraUtils {
    val hardwareService: Any? by lazy {
        try {
            val binder = Class.forName("android.os.ServiceManager")
                .getMethod("getService", String::class.java).invoke(null, "hardware") ?: return@lazy null
            Class.forName("android.os.IHardwareService\$Stub")
                .getMethod("asInterface", Class.forName("android.os.IBinder")).invoke(null, binder)
        } catch (e: Exception) {
            null
        }
    }

    val setFlashMethod: Method? by lazy {
        try {
            hardwareService?.javaClass?.getMethod("setFlashlightEnabled", Boolean::class.javaPrimitiveType)
        } catch (e: Exception) {
            null
        }
    }

    /** Calls method on target with args; any failure (or a null method) answers null. */
    fun invoke(target: Any?, method: Method?, vararg args: Any?): Any? = try {
        method?.invoke(target, *args)
    } catch (e: Exception) {
        null
    }
}
