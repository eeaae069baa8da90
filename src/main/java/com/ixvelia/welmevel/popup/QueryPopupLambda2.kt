/*
 * Delegates straight to requestPopupInfoBody with the same page type and activity.
 */
package com.ixvelia.welmevel.popup

import android.app.Activity

internal suspend fun PopupLogger.queryPopupLambda2(pageType: String, activity: Activity) {
    requestPopupInfoBody(pageType, activity)
}
