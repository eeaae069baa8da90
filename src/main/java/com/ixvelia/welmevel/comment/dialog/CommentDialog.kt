/*
 * Shows a non-cancelable comment dialog: onCreate sets the inflated layout as content, narrows the
 * window, and wires three buttons to CommentDialogClickListener by action code, plus a
 * CommentDialogDismissListener. Both listeners read binding, mContext, jumpUrl and pageUrl from
 * this class, so these stay public.
 */
package com.ixvelia.welmevel.comment.dialog

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import com.ixvelia.welmevel.comment.databinding.DialogCommmentBinding
import com.ixvelia.welmevel.widget.dialog.BaseFullScreenDialog

class CommentDialog(val mContext: Context, val jumpUrl: String?) : BaseFullScreenDialog(mContext) {
    companion object {
        const val DEFAULT_CODE = 0
    }

    // Page opened when no jump url is given
    val pageUrl = "https://app.t.service.example/pbase/customer?needLoading=1&autoHideLoading=0"

    /**
     * Inflated at construction from layoutInflater, so it already exists before onCreate and is
     * shared with both listeners.
     */
    val binding = DialogCommmentBinding.inflate(layoutInflater)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCancelable(false)

        // Screen width minus 106dp rounded to pixels; at density 3.0 on a 1080px screen, 106*3+0.5
        // = 318.5 truncates to 318, giving 762px.
        val dialogWidth = mContext.resources.displayMetrics.widthPixels -
            (106 * mContext.resources.displayMetrics.density + 0.5f).toInt()
        window?.also {
            val params = WindowManager.LayoutParams()
            params.copyFrom(it.attributes)
            params.width = dialogWidth.toInt()
            it.attributes = params
        }


        binding.tvContact.setOnClickListener(CommentDialogClickListener(this, 1))
        binding.tvLater.setOnClickListener(CommentDialogClickListener(this, 2))
        binding.tvComment.setOnClickListener(CommentDialogClickListener(this, 0))
        setOnDismissListener(CommentDialogDismissListener(this))
    }
}
