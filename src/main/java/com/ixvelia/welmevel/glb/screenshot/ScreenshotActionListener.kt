/*
 * Click listener for the screenshot prompt's buttons, where the action code picks feedback (0),
 * share (1) or cancel (any other value). Every branch dismisses
 * ScreenshotManager.screenshotDialog. The feedback and share branches read the screenshot path
 * before dismissing, act only while activityRef still holds an activity, and report the click only
 * then. Cancel always reports, tagged with the source string.
 */
package com.ixvelia.welmevel.glb.screenshot

import android.os.Bundle
import android.view.View
import java.net.URLEncoder
import java.util.ServiceLoader
import kotlin.reflect.full.a_2
import app.share.dialog.ShareDialogFactory
import tracking.reportScreenshotClick

internal class ScreenshotActionListener(
    private val source: String,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val path = ScreenshotManager.getScreenshotPath()
                ScreenshotManager.screenshotDialog?.dismiss()
                val activity = ScreenshotManager.activityRef.get()
                if (activity != null) {
                    path?.let { p ->
                        a_2.T("feedback", "home").apply {
                            addExtras(Bundle().apply {
                                // The path goes in URL-encoded as UTF-8 under "key"; a null path
                                // opens nothing, but the click is still reported.
                                putString("key", URLEncoder.encode(p, "UTF-8"))
                            })
                        }.routeFromContext(activity)
                    }
                    reportScreenshotClick(source, "feedback")
                }
            }

            1 -> {
                val path = ScreenshotManager.getScreenshotPath()
                ScreenshotManager.screenshotDialog?.dismiss()
                val activity = ScreenshotManager.activityRef.get()
                if (activity != null) {
                    ScreenshotManager.saveBitmapFromUri(ScreenshotManager.latestUri!!)
                    path?.let { p ->
                        // Look up the share dialog implementation, falling back to the interface's own class loader
                        val shareDialogFactory = try {
                            ServiceLoader.load(ShareDialogFactory::class.java).firstOrNull()
                                ?: ServiceLoader.load(
                                    ShareDialogFactory::class.java,
                                    ShareDialogFactory::class.java.classLoader
                                ).firstOrNull()
                        } catch (e: Exception) {
                            // Any failure while loading the factory is printed and treated as no
                            // factory, so no dialog appears.
                            e.printStackTrace()
                            null
                        }
                        val shareDialog =
                            shareDialogFactory?.createShareDialog(
                                activity = activity,
                                title = null,
                                text = null,
                                imagePath = p,
                                imageUri = null,
                                linkUrl = null,
                                platformList = listOf("line", "whatsapp", "facebook", "instagram"),
                                filterList = listOf("message", "copy")
                            )
                        shareDialog?.show()
                    }
                    // Reported even when no factory was found or the path was null.
                    reportScreenshotClick(source, "share")
                }
            }

            else -> {
                ScreenshotManager.screenshotDialog?.dismiss()
                reportScreenshotClick(source, "cancel")
            }
        }
    }
}
