/*
 * Builds a reusable prompt on an AlertDialog. The title, content and both buttons start hidden,
 * and each setter fills a view and shows it only for non-empty text. The button setters attach a
 * SimpleDialogButtonListener holding the callback, this wrapper and a mode: 1 for cancel, 0 for
 * affirm. Callers set the texts and then call show, which widens the window to 80% of the screen
 * once the dialog is up.
 */
package com.ixvelia.welmevel.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import com.ixvelia.welmevel.widget.FleTextView
import com.ixvelia.welmevel.widget.R
import effects.applyClickEffect
import functional.types.NoArgFunction

class UniversalDialog(private val context:Context) {
    private var dialog: AlertDialog = AlertDialog.Builder(context, R.style.CommonDialogTheme).create()
    var rootView: View = LayoutInflater.from(context).inflate(R.layout.dialog_universal_layout, null)

    init {
        dialog.setView(rootView)
        rootView.findViewById<AppCompatTextView>(R.id.tv_title).visibility = View.GONE
        rootView.findViewById<AppCompatTextView>(R.id.tv_content).visibility = View.GONE
        rootView.findViewById<FleTextView>(R.id.affirm_btn).visibility = View.GONE
        rootView.findViewById<FleTextView>(R.id.cancel_btn).visibility = View.GONE
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        val attributes = dialog.window?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    fun setContent(content: String) {
        rootView.findViewById<AppCompatTextView>(R.id.tv_content).apply {
            // An empty string hides the view but still replaces its text, so a later call with
            // text shows it again.
            visibility = if (content.isEmpty()) View.GONE else View.VISIBLE
            text = content
        }
    }

    fun setCancelButton(text: String, callback: NoArgFunction?) {
        rootView.findViewById<FleTextView>(R.id.cancel_btn).apply {
            // Empty text hides the button; callback may be null and is passed as is to the
            // listener.
            visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
            this.text = text
            click(callback, 1)
        }
    }

    fun setAffirmButton(text: String, callback: NoArgFunction) {
        rootView.findViewById<FleTextView>(R.id.affirm_btn).apply {
            visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
            this.text = text
            click(callback, 0)
        }
    }

    /**
     * Applies the click effect and then replaces any earlier listener, so calling a button setter
     * twice keeps only the latest callback.
     */
    private fun View.click(block: NoArgFunction?, mode: Int) {
        applyClickEffect(0.1f)
        setOnClickListener (SimpleDialogButtonListener(block, this@UniversalDialog, mode))
    }

    fun setTitle(title: String) {
        rootView.findViewById<AppCompatTextView>(R.id.tv_title).apply {
            visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
            text = title
        }
    }

    fun setCancelable(boolean: Boolean) {
        dialog.setCancelable(boolean)
    }

    fun show() {
        dialog.show()
        // Copies the shown window's attributes so that only the width changes: on a
        // 1080-pixel-wide screen, 1080 * 0.8 = 864 pixels.
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window?.attributes)
        layoutParams.width = (context.resources.displayMetrics.widthPixels * 0.8).toInt()
        dialog.window?.attributes = layoutParams
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
