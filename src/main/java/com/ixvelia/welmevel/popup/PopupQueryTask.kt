package com.ixvelia.welmevel.popup

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The popup query of a page without a lifecycle owner. Nothing is asked without an activity to
 * show the popup on.
 */
internal fun PopupQueryTask(
    popupLogger: PopupLogger,
    pageType: String,
    activity: FragmentActivity?,
): suspend CoroutineScope.() -> Unit = {
    if (activity != null) {
        popupLogger.queryPopupLambda2(pageType, activity)
    }
}

/**
 * The popup query bound to a lifecycle owner; the scope ends with the owner.
 */
internal fun PopupQueryWithOwnerTask(
    popupLogger: PopupLogger,
    pageType: String,
    activity: FragmentActivity?,
): suspend CoroutineScope.() -> Unit = {
    if (activity != null) {
        popupLogger.queryPopupLambda1(pageType, activity)
    }
}

/**
 * Tells the backend that the popup with this config id was shown on the page.
 */
internal fun SavePopupLogTask(
    pageType: String,
    configId: String?,
): suspend CoroutineScope.() -> Unit = {
    savePopupLogBody(configId, pageType)
}
