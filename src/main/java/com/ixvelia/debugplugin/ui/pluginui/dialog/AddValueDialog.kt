/*
 * Builds a dialog with one text input row per key plus a description field, and hands the typed
 * values back through selector. The per-row watchers are set up to fill values by index, and the
 * description text becomes title. The add button passes Pair(title, values) to selector and then
 * dismisses. The scan icon starts CaptureActivity from the hosting activity, or asks for camera
 * permission first.
 */
package com.ixvelia.debugplugin.ui.pluginui.dialog

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.doOnTextChanged
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ixvelia.debugplugin.R
import com.ixvelia.debugplugin.databinding.DialogAddValueBinding
import com.ixvelia.welmevel.scan.activity.CaptureActivity

class AddValueDialog(val activity: Activity,val keys: Array<String>): Dialog(activity) {

    /**
     * Holds one field per key in key order, followed by the description field, so index i below
     * keys.size lines up with values[i].
     */
    internal val inputs = arrayListOf<TextInputEditText>()
    val dialogAddValueBinding by lazy { DialogAddValueBinding.inflate(layoutInflater) }
    /**
     * Starts as empty strings, one per key; the same array object is placed in the Pair given to
     * selector.
     */
    val values = Array<String>(keys.size) { "" }
    var title = ""
    /**
     * Called once when add is tapped; when null, add only dismisses.
     */
    var selector:((Pair<String, Array<String>>) -> Unit)? = null

    /**
     * Both results go to the hosting activity's callbacks: the permission answer under request
     * code 11003, the scan result under 11002. When permission is missing, only the request is
     * made, without starting the scanner.
     */
    fun openScanner(){
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), 11003)
        } else {
            val intent = Intent(activity, CaptureActivity::class.java)
            activity.startActivityForResult(intent,11002)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(dialogAddValueBinding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // set layout prams doesn't use xml
        window?.let {
            val layoutParams = it.attributes
            val wm = it.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val dm = DisplayMetrics()
            val display = wm.defaultDisplay
            display.getMetrics(dm)
            //设置为屏幕宽度-40dp
            layoutParams.width = dm.widthPixels  -  (Resources.getSystem().getDisplayMetrics().density * 40 + 0.5f).toInt()
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.attributes = layoutParams
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }

        keys.forEachIndexed { index, s ->
            val view = layoutInflater.inflate(R.layout.layout_item_add_value, dialogAddValueBinding.llAdd, true)
            view.findViewById<TextInputLayout>(R.id.ti_input).apply {
                // Inflating with attachToRoot true returns the container, so findViewById searches
                // every row; renaming each found view leaves only the new row carrying the layout
                // id, so the next key's lookup finds its own row.
                id = View.generateViewId()
                hint = "请输入$s"
            }
            view.findViewById<TextInputEditText>(R.id.tie_input).apply {
                id = View.generateViewId()
                // The index ties edits in this row to values[index].
                addTextChangedListener(PluginTextWatcher(this@AddValueDialog, index))
                inputs.add(this)
            }
            // Clears the value each time onCreate runs.
            values[index] = ""
        }
        inputs.add(dialogAddValueBinding.tieDesc)
        // Mode 1 of the R8 group MultiModeTextWatcher, written out: the description is the title.
        dialogAddValueBinding.tieDesc.doOnTextChanged { text, _, _, _ -> title = text.toString() }

        // Selector runs before dismiss, so it sees the values as they stand when add is tapped.
        dialogAddValueBinding.btnAdd.setOnClickListener {
            selector?.let {
                val data = Pair(title,values)
                it(data)
            }
            this@AddValueDialog.dismiss()
        }
        dialogAddValueBinding.ivScan.setOnClickListener {
            openScanner()
        }
    }

}
