/*
 * Shows an invite-evaluation comment dialog over whichever activity is on top of the stack.
 */
package com.ixvelia.welmevel.popup.action

import com.ixvelia.welmevel.comment.dialog.InviteCommentDialog
import com.ixvelia.welmevel.comment.entity.InviteEvaluateEntity
import com.ixvelia.utils.process.ActivityStack

class InviteEvaluateDialogTask(private val entity: InviteEvaluateEntity) {

    fun show() {
        // If the top-activity lookup throws, the stack trace is printed, the result is null and no
        // dialog appears.
        val currentActivity = try {
            ActivityStack.getTopActivity()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        currentActivity?.let { InviteCommentDialog(it, entity).show() }
    }
}
