/*
 * Reaches every root view attached through the window manager by reading the mViews list of the
 * WindowManagerGlobal singleton through reflection. Each root is passed to
 * I18nImmersiveHelper.traverseViews.
 */
package com.ixvelia.welmevel.i18nImmersive.utils

import android.annotation.SuppressLint
import android.view.View

object I18nViewHooker {

    @SuppressLint("PrivateApi")
    fun hookViews() {
        try {
            // Reflectively retrieve the views added to the WindowManager.
            val windowManagerGlobalClazz = Class.forName("android.view.WindowManagerGlobal")
            val mViewsField = windowManagerGlobalClazz.getDeclaredField("mViews")
            mViewsField.isAccessible = true
            val getInstanceMethod = windowManagerGlobalClazz.getDeclaredMethod("getInstance")
            val windowManagerGlobalInstance = getInstanceMethod.invoke(null)
            // The cast expects an ArrayList; a failed lookup or a different type throws, the
            // exception is caught and only printed, and no view is traversed.
            val mViews = mViewsField.get(windowManagerGlobalInstance) as ArrayList<*>

            for (mView in mViews) {
                val rootView = mView as View
                I18nImmersiveHelper.traverseViews(rootView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
