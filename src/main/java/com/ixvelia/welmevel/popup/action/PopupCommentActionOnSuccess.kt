package com.ixvelia.welmevel.popup.action

import com.ixvelia.welmevel.comment.dialog.InviteCommentDialog
import com.ixvelia.welmevel.comment.entity.InviteEvaluateEntity
import com.ixvelia.utils.process.ActivityStack
import kotlinx.coroutines.CoroutineScope

//展示评论弹窗
internal fun showInviteCommentDialog(
  entity: InviteEvaluateEntity
) {
  // A failed lookup is treated like no current activity.
  val activity = try {
    ActivityStack.getTopActivity()
  } catch (e: Exception) {
    e.printStackTrace()
    null
  }
  // With no activity the dialog is not shown.
  activity?.let {
    InviteCommentDialog(it, entity).show()
  }
}

// The coroutine that shows the dialog, for InviteEvaluateAction to launch on the main thread.
internal fun showInviteCommentDialogTask(
  entity: InviteEvaluateEntity
): suspend CoroutineScope.() -> Unit = {
  showInviteCommentDialog(entity)
}
