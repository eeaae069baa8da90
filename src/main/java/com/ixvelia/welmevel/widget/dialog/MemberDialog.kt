/*
 * Shows a membership popup from a MemberPopupEntity that back press and outside touches cannot
 * cancel. The window spans the full screen width, and the entity's text and button colours are
 * applied. It loads the top icon, background and head-light images, and wires the close icon and
 * bottom button to one click listener class with indices 0 and 1.
 */
package com.ixvelia.welmevel.widget.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import androidx.appcompat.content.res.AppCompatResources
import app.billing.ImageLoader
import app.state.ImageOptions
import com.ixvelia.welmevel.widget.R
import com.ixvelia.welmevel.widget.databinding.DialogMemberBinding
import com.ixvelia.welmevel.widget.entity.MemberPopupEntity
import resource.ResourceUtils

class MemberDialog(
    private val context: Context,
    val popupEntity: MemberPopupEntity,
) : BaseFullScreenDialog(context) {

    companion object {
        const val DEFAULT_TYPE = 0
    }

    private val binding =
        DialogMemberBinding.inflate(layoutInflater, null, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)

        // With a 0dp offset this is 0.5, which truncates to 0, so the window width equals the full
        // screen width.
        val topIconHeight = 0 * context.resources.displayMetrics.density + 0.5f
        val margin = context.resources.displayMetrics.widthPixels - topIconHeight.toInt()
        window?.also {
            val params = WindowManager.LayoutParams()
            params.copyFrom(it.attributes)
            params.width = margin
            it.attributes = params
        }

        setCancelable(false)

        binding.tvTitle.text = popupEntity.title
        binding.tvInfo.text = popupEntity.subTitle

        popupEntity.textColor.also {
            // A null colour, or any string parseColor rejects, falls back to black for both the
            // title and info text.
            val textColor = runCatching { Color.parseColor(it ?: "#000000") }.getOrDefault(Color.parseColor("#000000"))
            binding.tvTitle.setTextColor(textColor)
            binding.tvInfo.setTextColor(textColor)
        }

        popupEntity.buttonColor?.also {
            // Runs only when a button colour is given. mutate() lets this instance be recoloured
            // without changing other users of bg_member_btn, and a bad colour string again falls
            // back to black.
            val drawable = AppCompatResources.getDrawable(context, R.drawable.bg_member_btn)?.mutate()
            (drawable as GradientDrawable).apply {
                setColor(runCatching { Color.parseColor(it) }.getOrDefault(Color.parseColor("#000000")))
            }
            binding.btnBottom.background = drawable
        }

        ImageLoader.load(binding.iconTop, popupEntity.topIconUrl, ImageOptions.DEFAULT)
        // Only the background gets rounded corners and the universal placeholder and error image;
        // the icon and head-light images use ImageOptions.DEFAULT.
        ImageLoader.load(binding.imgBg, popupEntity.imgUrl, DialogImageOptions(this, 1))

        ImageLoader.load(binding.imgBgTop, popupEntity.headLightImage, ImageOptions.DEFAULT)

        // Null or empty button text falls back to the shared string resource.
        if (TextUtils.isEmpty(popupEntity.buttonText)) {
            binding.btnBottom.text =
                ResourceUtils.getString(R.string.app_70001_common_dialog_btn_use)
        } else {
            binding.btnBottom.text = popupEntity.buttonText
        }

        binding.imgClose.setOnClickListener(MemberDialogClickListener(this, 0))
        binding.btnBottom.setOnClickListener(MemberDialogClickListener(this, 1))
    }

}
