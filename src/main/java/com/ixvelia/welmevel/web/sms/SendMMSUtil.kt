package com.ixvelia.welmevel.web.sms

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.io.File

/** Hands a picture message (number, text, downloaded image) to the device's messaging app. */
object SendMMSUtil {
    @JvmStatic
    fun sendMms(context: Context?, phone: String?, subject: String?, message: String?, imagePath: String?) {
        if (context == null) return
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            putExtra("address", phone ?: "")
            putExtra("subject", subject ?: "")
            putExtra("sms_body", message ?: "")
            if (!imagePath.isNullOrEmpty()) putExtra(Intent.EXTRA_STREAM, Uri.fromFile(File(imagePath)))
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }
}
