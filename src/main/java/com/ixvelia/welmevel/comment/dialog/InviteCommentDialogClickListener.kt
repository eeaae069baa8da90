/*
 * Acts on the invitation dialog's buttons by action code: score asks the Play in-app review flow
 * to start, comment swaps to CommentDialog with the entity's jumpUrl, and every code ends by
 * dismissing the invitation dialog.
 */
package com.ixvelia.welmevel.comment.dialog

import android.app.Activity
import android.view.View
import com.google.android.play.core.review.ReviewManagerFactory

internal class InviteCommentDialogClickListener(private val dialog: InviteCommentDialog, private val action: Int) :
    View.OnClickListener {
    companion object {
        const val ACTION_SCORE = 0
        const val ACTION_COMMENT = 1
        const val ACTION_CLOSE = 2
    }


    override fun onClick(v: View?) {

        when (action) {
            ACTION_SCORE -> {
                dialog.mContext.also {
                    // The review manager is only used with an Activity; with any other context the
                    // review is skipped but the dialog still closes.
                    if (it is Activity) {
                        with(ReviewManagerFactory.create(it)) {
                            // Start the in-app review once the review info is available
                            requestReviewFlow().addOnCompleteListener { task ->
                                if (task.isSuccessful) {
                                    // Here it is still the Activity, since the inner lambda names
                                    // its parameter task.
                                    launchReviewFlow(it, task.result)
                                }
                            }
                        }
                    }
                }
                // Dismissal happens at once, without waiting for the asynchronous review request.
                dialog.dismiss()
            }

            ACTION_COMMENT -> {
                CommentDialog(dialog.mContext, dialog.entity.jumpUrl).show()
                dialog.dismiss()
            }

            else -> {
                dialog.dismiss()
            }
        }
    }


}
