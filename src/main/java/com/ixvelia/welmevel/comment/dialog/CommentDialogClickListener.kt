/*
 * Handles the buttons of CommentDialog, chosen by the action code given at construction: comment
 * posts the typed text, contact starts a url, and any other code dismisses the dialog.
 */
package com.ixvelia.welmevel.comment.dialog

import android.view.View
import com.ixvelia.welmevel.comment.R
import com.ixvelia.welmevel.comment.entity.CommentResponseEntity
import com.ixvelia.network.Post
import com.ixvelia.network.utils.createLifecycleScope
import kotlin.reflect.full.a_2
import kotlin.text.r_2
import kotlin.coroutines.cancellation.CancellationException
import resource.res2String

internal class CommentDialogClickListener(private val dialog: CommentDialog, val action: Int) : View.OnClickListener {
    companion object {
        const val ACTION_COMMENT = 0
        const val ACTION_CONTACT = 1
        const val ACTION_LATER = 2
    }


    override fun onClick(v: View?) {

        when (action) {
            ACTION_COMMENT -> {
                dialog.apply {
                    // Null or empty text never reaches the network; r_2.R gets the hint string
                    // instead.
                    if (binding.etComment.text.isNullOrEmpty()) {
                        r_2.R(R.string.app_70001_common_feedback_toast_hint.res2String())
                    } else {
                        // The text is copied before the coroutine starts, so the posted value is
                        // what was typed at click time.
                        val content = binding.etComment.text.toString()
                        createLifecycleScope {
                            try {
                                val response =
                                    Post<CommentResponseEntity>("sea_shell/sea_turtle_api/evaluation/addEvaluation") {
                                        json(mapOf(Pair("content", content)))
                                    }.await()

                                // Only status 200 dismisses the dialog; any other status keeps it
                                // open and passes the server message to r_2.o.
                                if (response.status == 200) {
                                    r_2.X(response.message)
                                    dismiss()
                                } else {
                                    r_2.o(response.message)
                                }
                            } catch (e: Exception) {
                                // Cancellation is rethrown so the coroutine scope can finish
                                // cancelling; other exceptions fall back to toString when they
                                // have no localized message.
                                if (e is CancellationException) throw e
                                e.printStackTrace()
                                r_2.o(e.localizedMessage ?: e.toString())
                            }
                        }
                    }
                }

            }

            ACTION_CONTACT -> {
                // A non-null, non-empty jumpUrl wins and return@onClick skips the fallback; a null
                // or empty one falls through to pageUrl.
                dialog.jumpUrl?.apply {
                    if (isNotEmpty()) {
                        a_2.U(this).start(dialog.mContext)
                        return@onClick
                    }
                }
                a_2.U(dialog.pageUrl).start(dialog.mContext)
            }

            else -> {
                dialog.dismiss()
            }
        }
    }


}
