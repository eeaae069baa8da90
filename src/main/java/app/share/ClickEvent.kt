package app.share

import android.graphics.Bitmap

/** The result of fetching a share image as a bitmap: the decoded bitmap, or share without it. */
interface ClickEvent {
    fun onSuccess(bitmap: Bitmap?)

    fun share()
}
