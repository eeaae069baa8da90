/*
 * Shows a marketing popup built from a MarketingPopupEntity. onCreate narrows the window and fills
 * in the HTML title, the subtitle, the background image and the button text. It attaches one click
 * listener class to both the close icon and the bottom button, told apart by index 0 or 1. The
 * close icon's visibility follows haveCloseButton at creation, but any later setCancelable call
 * resets it.
 */
package com.ixvelia.welmevel.widget.dialog

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import app.billing.ImageLoader
import app.state.ImageOptions
import com.ixvelia.welmevel.widget.R
import com.ixvelia.welmevel.widget.databinding.DialogMarketingBinding
import com.ixvelia.welmevel.widget.entity.MarketingPopupEntity
import resource.ResourceUtils

class MarketingDialog (
    private val context: Context,
    val popupEntity: MarketingPopupEntity
) : BaseFullScreenDialog(context) {

    companion object {
        const val DEFAULT_TYPE = 0
    }


    private val binding =
        DialogMarketingBinding.inflate(layoutInflater, null, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)

        // The window is the screen width less 80dp; at density 3 on a 1080px screen, 240.5
        // truncates to 240, giving 840px.
        val originalLeftMargin = 80 * context.resources.displayMetrics.density + 0.5f
        val margin = context.resources.displayMetrics.widthPixels - originalLeftMargin.toInt()
        window?.also {
            // Copying the current attributes keeps everything but the width, and reassigning them
            // applies the change.
            val params = WindowManager.LayoutParams()
            params.copyFrom(it.attributes)
            params.width =  margin
            it.attributes = params
        }

        // Div tags are removed before HTML parsing; a null title shows as empty text.
        val modifiedHtml = popupEntity.title?.replace("<div>", "")?.replace("</div>", "")
        binding.tvTitle.text = Html.fromHtml(modifiedHtml ?: "")
        binding.tvInfo.text = popupEntity.subTitle

        ImageLoader.load(binding.imgBg, popupEntity.imgUrl, ImageOptions.DEFAULT)



        // A null flag counts as false, hiding the icon.
        val haveCloseButton = popupEntity.haveCloseButton == true
        binding.imgClose.visibility = if (haveCloseButton) View.VISIBLE else View.GONE

        // Null or empty button text falls back to the shared string resource.
        if (TextUtils.isEmpty(popupEntity.buttonText)) {
            binding.btnBottom.text =
                ResourceUtils.getString(R.string.app_70001_common_dialog_btn_use)
        } else {
            binding.btnBottom.text = popupEntity.buttonText
        }

        binding.imgClose.setOnClickListener(MarketingDialogClickListener(this, 0))
        binding.btnBottom.setOnClickListener(MarketingDialogClickListener(this, 1))
    }

    override fun setCancelable(flag: Boolean) {
        super.setCancelable(flag)
        binding.imgClose.visibility = if (flag) View.VISIBLE else View.GONE
    }
}
