/*
 * Builds a cancelable dialog that hosts the code-check page at a fixed width with wrapped height.
 * The init block configures the window first, then sets the inflated layout as content and wires
 * the cancel and dismiss listeners. Last, it fills the page container according to the preload
 * flag read at construction.
 */
package com.ixvelia.welmevel.login.ui

import android.app.Dialog
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.ixvelia.welmevel.login.R
import com.ixvelia.welmevel.login.databinding.LoginActivityCodeVerifingBinding
import com.ixvelia.welmevel.login.route.LoginSession
import app.bridge2.AppHelper

class CodeVerifyDialog(activity: AppCompatActivity, val callback: CodeVerifyCallback) : Dialog(activity) {

    companion object {
        const val INITIAL_STATE = 0
    }

    val binding by lazy {
        LoginActivityCodeVerifingBinding.inflate(layoutInflater)
    }
    /**
     * Created with this dialog before the init block runs, since property initializers run in
     * declaration order.
     */
    val verifyHelper = CodeVerifyBridge(activity, this)

    init {
        val preloadSucceeded = LoginSession.preloadSucceeded
        this.run {
            window?.run {
                val params = WindowManager.LayoutParams().apply {
                    // copyFrom keeps the window's current attributes so only width and height are
                    // overridden.
                    copyFrom(attributes)
                    // 330 dp in pixels: at density 2.0 this is 660.
                    this.width = AppHelper.roundToInt(330f * context.resources.displayMetrics.density)
                    this.height = WindowManager.LayoutParams.WRAP_CONTENT
                }
                attributes = params
                setBackgroundDrawableResource(R.drawable.login_bg_btn_white_12)
            }
            setContentView(binding.root)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            setOnCancelListener(CodeVerifyCancelListener(this))
            setOnDismissListener(PreLoadWebDismissListener())
            val container = binding.wvContainer
            // Shows the code-check page preloaded by the login guide, or loads it again.
            showPreloadState(container, preloadSucceeded)
        }
    }
}
