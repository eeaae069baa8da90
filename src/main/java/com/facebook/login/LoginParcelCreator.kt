/*
 * Rebuilds one of several login types from a Parcel, with creatorKind choosing which type. Kinds 0
 * to 4 hand the parcel to a handler's own parcel constructor. Kind 5 rebuilds a LoginClient field
 * by field, and any other value falls back to WebViewLoginMethodHandler. newArray uses the same
 * mapping, so a creator always builds arrays of the type it creates.
 */
package com.facebook.login

import android.os.Parcel
import android.os.Parcelable
import kotlin.collections.D_2
import utility.BundleUtils

class LoginParcelCreator(@JvmField val creatorKind: Int) : Parcelable.Creator<Any?> {
    override fun createFromParcel(parcel: Parcel): Any? = when (creatorKind) {

        0 -> CustomTabLoginMethodHandler(parcel)
        1 -> DeviceAuthMethodHandler(parcel)
        2 -> GetTokenLoginMethodHandler(parcel)
        3 -> InstagramAppLoginMethodHandler(parcel)
        4 -> KatanaProxyLoginMethodHandler(parcel)
        5 -> {
            val loginClient = LoginClient()
            // b gets a placeholder here and is overwritten by the int read from the parcel once
            // the handler array has been read.
            loginClient.b = -1
            // Values are read as a handler array, an int, a request and then two string maps; this
            // must match the order they were written in, or every later value is misread.
            val parcelables = parcel.readParcelableArray(LoginMethodHandler::class.java.classLoader)
            val mutableList = ArrayList<LoginMethodHandler>()
            // A null array gives an empty handler list, and entries that are not
            // LoginMethodHandler are dropped rather than failing; each kept handler's b points
            // back to the client being built.
            for (item in parcelables ?: emptyArray<Parcelable>()) {
                val loginMethodHandler = item as? LoginMethodHandler
                loginMethodHandler?.let { it.b = loginClient }
                loginMethodHandler?.let { mutableList.add(it) }
            }
            loginClient.a = mutableList.toTypedArray()
            loginClient.b = parcel.readInt()
            loginClient.g = parcel.readParcelable(LoginClient.Request::class.java.classLoader)
            val firstMap = BundleUtils.readStringMap(parcel) as HashMap<String, String>?
            loginClient.h = if (firstMap == null) null else D_2.D(firstMap)
            val secondMap = BundleUtils.readStringMap(parcel) as HashMap<String, String>?
            loginClient.i = secondMap?.let { D_2.D(it) }
            loginClient
        }
        else -> WebViewLoginMethodHandler(parcel)
    }

    override fun newArray(size: Int): Array<Any?> = when (creatorKind) {

        0 -> arrayOfNulls<CustomTabLoginMethodHandler>(size) as Array<Any?>
        1 -> arrayOfNulls<DeviceAuthMethodHandler>(size) as Array<Any?>
        2 -> arrayOfNulls<GetTokenLoginMethodHandler>(size) as Array<Any?>
        3 -> arrayOfNulls<InstagramAppLoginMethodHandler>(size) as Array<Any?>
        4 -> arrayOfNulls<KatanaProxyLoginMethodHandler>(size) as Array<Any?>
        5 -> arrayOfNulls<LoginClient>(size) as Array<Any?>
        else -> arrayOfNulls<WebViewLoginMethodHandler>(size) as Array<Any?>
    }
}
