package com.ixvelia.welmevel.vallanor

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View

/**
 * Clicks of the network diagnosis screen; kind picks the button: 0 start the diagnosis, 1 copy the
 * report, anything else (the toolbar's back arrow) close the screen.
 */
class VallaNorClickListener(private val activity: VallaNorActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The loading animation replaces the button text until setDetectionResult shows the
                // rows; the public IP lookup fills in the user's network line meanwhile.
                activity.tvBtn.visibility = View.GONE
                activity.pagView.visibility = View.VISIBLE
                activity.pagView.play()
                NetUtils.startDetection(NetInfoCallback(activity))
                activity.detecting()
            }
            1 -> {
                val text = listOf(activity.binding.tvBasicInfo.text, activity.binding.tvNetworkInfo.text)
                    .joinToString("\n")
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("diagnosis", text))
            }
            else -> activity.finish()
        }
    }
}
