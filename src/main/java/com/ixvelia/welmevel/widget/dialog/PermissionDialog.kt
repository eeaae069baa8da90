/*
 * Wraps an AlertDialog built from dialog_permission_layout, with its title, content and both
 * buttons hidden. The caller decides what to show through contentView and then shows dialog
 * itself. The activity is kept so that context can hand it back.
 */
package com.ixvelia.welmevel.widget.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import com.ixvelia.welmevel.widget.FleTextView
import com.ixvelia.welmevel.widget.R

class PermissionDialog (activity: Activity) {

    private var activity: Activity? = null
    lateinit var dialog: AlertDialog
    private lateinit var rootView: View

    /** The inflated dialog_permission_layout, whose views the caller fills. */
    val contentView: View get() = rootView

    /** The activity the dialog was made for. */
    val context: Activity get() = activity!!

    init {
        // Here activity is the constructor parameter, not the still-null property, so inflation
        // and the builder use the given Activity before the property is assigned.
        rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_permission_layout, null)
        dialog = AlertDialog.Builder(activity, R.style.CommonDialogTheme).create()
        this.activity = activity
        dialog.setView(rootView)
        // All four views start GONE, and each stays hidden until the caller makes it visible.
        rootView.findViewById<AppCompatTextView>(R.id.tv_title).visibility = View.GONE
        rootView.findViewById<AppCompatTextView>(R.id.tv_content).visibility = View.GONE
        rootView.findViewById<FleTextView>(R.id.affirm_btn).visibility = View.GONE
        rootView.findViewById<FleTextView>(R.id.cancel_btn).visibility = View.GONE
        // The transparent window background leaves only the layout's own drawing visible.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        val attributes = dialog.window?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
    }
}
