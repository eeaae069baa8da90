package service

import android.content.Context

/**
 * Found with ServiceLoader: the push (Firebase messaging) registration of this device.
 */
interface PushInterface {
    fun getPushInfo(): String

    fun uploadToken(context: Context)
}
