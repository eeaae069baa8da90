package com.ixvelia.debugplugin

import android.app.Activity
import android.app.Application
import android.widget.Button
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputEditText
import com.ixvelia.debugplugin.ui.pluginui.PluginMenuActivity
import com.ixvelia.debugplugin.ui.pluginui.dialog.AddValueDialog
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The debug tools as this release build decides them: the debug menu refuses to open; and the
 * add-value dialog's rule (one value per key, the description as title, add hands both on).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DebugToolsTest {
    @Test
    fun theDebugMenuStaysOffInThisBuild() {
        val error = assertThrows(IllegalArgumentException::class.java) {
            Robolectric.buildActivity(PluginMenuActivity::class.java).setup()
        }
        assertEquals("can not invoke before with()!", error.message)
    }

    @Test
    fun addValueDialogHandsEachValueToItsKey() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.DebugTheme)
        val dialog = AddValueDialog(activity, arrayOf("host", "port"))
        var added: Pair<String, Array<String>>? = null
        dialog.selector = { added = it }
        dialog.show()
        val rows = dialog.dialogAddValueBinding.llAdd
        val fields = (0 until rows.childCount).map { (rows.getChildAt(it) as LinearLayout).getChildAt(1) as TextInputEditText }
        fields[1].setText("8080")
        fields[0].setText("localhost")
        dialog.dialogAddValueBinding.tieDesc.setText("local")
        (dialog.dialogAddValueBinding.btnAdd as Button).performClick()
        assertEquals("local", added!!.first)
        assertArrayEquals(arrayOf("localhost", "8080"), added!!.second)
        assertFalse(dialog.isShowing)
    }
}
