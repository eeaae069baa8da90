/*
 * Shows a fixed-size, centred loading dialog with a message and a looping PAG animation, all set
 * up in onCreate; content defaults to the common loading string.
 */
package com.ixvelia.welmevel.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import com.ixvelia.welmevel.widget.R
import com.ixvelia.welmevel.widget.databinding.DialogLoadingLayoutBinding
import org.libpag.PAGFile

class LoadingDialog(private val context: Context,
                    private val content: String = context.getString(R.string
                            .app_70001_common_loading)) : Dialog(context, R.style
        .CommonDialogTheme) {

    private lateinit var viewBinding: DialogLoadingLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DialogLoadingLayoutBinding.inflate(LayoutInflater.from(this.context))
        setContentView(viewBinding.root)

        window!!.apply {
            val layoutParams = attributes
            layoutParams.gravity = Gravity.CENTER
            // Converts 192dp to pixels and adds 0.5 so truncation rounds to nearest: at density
            // 2.75 the width is 528 + 0.5, truncated to 528, while the 118dp height gives 324.5 +
            // 0.5 = 325.
            layoutParams.width =
                    (192 * this@LoadingDialog.context.resources.displayMetrics.density + 0.5f).toInt()
            layoutParams.height =
                    (118 * this@LoadingDialog.context.resources.displayMetrics.density + 0.5f).toInt()
            // Reassigning attributes is what pushes the changed gravity and size to the window.
            attributes = layoutParams
        }
        viewBinding.loadingText.text = content

        val pagFile = PAGFile.Load(context.assets, "design_pag_loading.pag")
        viewBinding.pagLoading.setComposition(pagFile)
        // A repeat count of 0 keeps the animation looping for as long as the dialog is shown.
        viewBinding.pagLoading.setRepeatCount(0)
        viewBinding.pagLoading.play()
    }
}
