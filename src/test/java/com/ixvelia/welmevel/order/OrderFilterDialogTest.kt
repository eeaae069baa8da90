package com.ixvelia.welmevel.order

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.order.dialog.OrderFilterDialog
import com.ixvelia.welmevel.order.entity.OrderFilterOptionEntity.FilterOptionInfo
import com.ixvelia.welmevel.order.entity.OrderFilterOptionEntity.OptionInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import util.FilterOptions

/**
 * The order list's filter sheet: it opens on the saved filters, edits only its working copy, and
 * the saved filters change (and the list is told) only on save.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderFilterDialogTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestApp.openStores(app)
        FilterOptions.cache.clear()
        FilterOptions.cache["orderStatus"] = 2
    }

    @After
    fun tearDown() {
        FilterOptions.cache.clear()
    }

    @Test
    fun clearAllEditsTheSheetOnlyAndSaveStoresIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var saved = 0
        val options = mutableListOf(
            FilterOptionInfo("Status", "orderStatus", listOf(OptionInfo(1, "Unpaid"), OptionInfo(2, "Paid")))
        )
        val dialog = OrderFilterDialog(activity, options, { saved++ })
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()

        // opens on the saved filter
        assertEquals("(1)", dialog.findViewById<TextView>(R.id.tv_count)!!.text.toString())
        val clearAll = dialog.findViewById<TextView>(R.id.btn_clear_all)!!
        assertTrue(clearAll.isEnabled)

        clearAll.performClick()
        assertEquals("(0)", dialog.findViewById<TextView>(R.id.tv_count)!!.text.toString())
        assertFalse(clearAll.isEnabled)
        // not saved yet: the list keeps its filter
        assertEquals(2, FilterOptions.cache["orderStatus"])
        assertEquals(0, saved)

        dialog.findViewById<TextView>(R.id.btn_save)!!.performClick()
        assertTrue(FilterOptions.cache.isEmpty())
        assertEquals(1, saved)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun tappingThePickedOptionClearsItAndAnotherPicksIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val options = mutableListOf(
            FilterOptionInfo("Status", "orderStatus", listOf(OptionInfo(1, "Unpaid"), OptionInfo(2, "Paid")))
        )
        val dialog = OrderFilterDialog(activity, options, {})
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()
        val count = dialog.findViewById<TextView>(R.id.tv_count)!!
        fun option(name: String) = dialog.window!!.decorView.let { root ->
            val found = ArrayList<android.view.View>()
            root.findViewsWithText(found, name, android.view.View.FIND_VIEWS_WITH_TEXT)
            found.first { (it as TextView).text.toString() == name }
        }

        option("Paid").performClick()
        assertEquals("(0)", count.text.toString())
        option("Unpaid").performClick()
        assertEquals("(1)", count.text.toString())
        assertEquals(1, OrderFilterDialog.filterParams["orderStatus"])
    }
}
