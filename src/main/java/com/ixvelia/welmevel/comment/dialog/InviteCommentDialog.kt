/*
 * Shows a non-cancelable invitation dialog built from an InviteEvaluateEntity: onCreate narrows
 * the window, fills title, subtitle and icons from the entity, and routes the score, comment and
 * close views to InviteCommentDialogClickListener with codes 0, 1 and 2. mContext and entity stay
 * public because the listener reads them to start a review or open CommentDialog.
 */
package com.ixvelia.welmevel.comment.dialog

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import app.billing.ImageLoader
import app.state.ImageOptions
import com.ixvelia.welmevel.comment.databinding.DialogInviteCommmentBinding
import com.ixvelia.welmevel.comment.entity.InviteEvaluateEntity
import com.ixvelia.welmevel.widget.dialog.BaseFullScreenDialog

internal class InviteCommentDialog(val mContext: Context, val entity: InviteEvaluateEntity) : BaseFullScreenDialog(mContext) {
    companion object {
        const val DEFAULT_CODE = 0
    }


    private val binding = DialogInviteCommmentBinding.inflate(layoutInflater)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCancelable(false)

        // Screen width minus 80dp in pixels; at density 3.0 a 1080px screen gives 1080 - 240 =
        // 840px.
        val dialogWidth = mContext.resources.displayMetrics.widthPixels -
            (80 * mContext.resources.displayMetrics.density + 0.5f).toInt()
        window?.also {
            val params = WindowManager.LayoutParams()
            params.copyFrom(it.attributes)
            params.width = dialogWidth.toInt()
            it.attributes = params
        }

        binding.tvTitle.text = entity.title
        binding.tvInfo.text = entity.subtitle
        ImageLoader.load(binding.iconTop, entity.topIconUrl, ImageOptions.DEFAULT)

        // positive and opposite are optional; when either is null its icon and text views keep
        // whatever the layout defines.
        entity.positive?.also {
            ImageLoader.load(binding.imgScore, it.iconUrl, ImageOptions.DEFAULT)
            binding.tvScore.text = it.title
        }

        entity.opposite?.also {
            ImageLoader.load(binding.imgComment, it.iconUrl, ImageOptions.DEFAULT)
            binding.tvComment.text = it.title
        }


        binding.llScore.setOnClickListener(InviteCommentDialogClickListener(this, 0))
        binding.llComment.setOnClickListener(InviteCommentDialogClickListener(this, 1))
        binding.imgClose.setOnClickListener(InviteCommentDialogClickListener(this, 2))
    }
}
