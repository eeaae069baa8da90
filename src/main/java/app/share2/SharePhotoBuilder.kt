/*
 * setPhoto merges the photo's a Bundle into the inherited value, which must hold a Bundle or the
 * cast throws, and then copies its other fields; a null photo changes nothing.
 */
package app.share2

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import app.events.TrackerBase
import com.facebook.share.model.SharePhoto

class SharePhotoBuilder(schemaType: Int) : TrackerBase(schemaType) {
    var bitmap: Bitmap? = null
    var uri: Uri? = null
    var userGenerated: Boolean = false
    var caption: String? = null

    fun setPhoto(value: SharePhoto?) {
        value ?: return
        (this.value as Bundle).putAll(value.a)

        bitmap = value.b
        uri = value.c
        userGenerated = value.d
        caption = value.e
    }
}
