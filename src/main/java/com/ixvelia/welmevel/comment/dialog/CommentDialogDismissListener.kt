/*
 * On any dismiss, takes focus off the comment field, hands it to the window's content view, and
 * hides the soft keyboard using the field's window token.
 */
package com.ixvelia.welmevel.comment.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.inputmethod.InputMethodManager

class CommentDialogDismissListener(val dialog: CommentDialog) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        val binding = dialog.binding
        binding.etComment.clearFocus()
        dialog.window?.decorView?.findViewById<View>(android.R.id.content)?.requestFocus()
        val inputMethodManager = dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding.etComment.windowToken, 0)
    }
}
