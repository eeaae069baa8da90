/*
 * Carries a click from OrderFilterDialog into the indicator aspect. The dialog first fills dialog,
 * args and methodName, then hands the aspect this object to proceed through. Proceeding reads the
 * clicked view's id. Save copies the shared filterParams into FilterOptions.cache, runs the
 * dialog's callback, reports the filters and dismisses. Clear All empties filterParams and
 * refreshes the list and counter.
 */
package com.ixvelia.welmevel.order.dialog

import android.view.View
import aop.Invocable
import aop.ProceedingJoinPoint
import aop.Signature2
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.order.R
import org.json.JSONObject
import util.FilterOptions

class OrderFilterClickJoinPoint : ProceedingJoinPoint, Invocable {

  lateinit var dialog: OrderFilterDialog
  @JvmField var args: Array<Any?>? = null
  lateinit var methodName: String

  override fun proceed(): Any? {
      // args must be set before this call; it forwards to the vararg overload and always returns
      // null.
      proceed(*args!!)
      return null
  }

  override fun proceed(vararg args: Any?): Any? {
    val dialog = dialog
    val v = args!![0] as View?

    when(v?.id) {
        R.id.btn_save -> {
            // Clearing first keeps filters removed in the dialog from lingering in the saved
            // cache.
            FilterOptions.cache.clear()
            OrderFilterDialog.filterParams.forEach {
                FilterOptions.cache[it.key] = it.value
            }
            // The callback runs after the cache is written, so it sees the new filters.
            dialog.fragmentHolder()
            
            val jsonObject = JSONObject()
            OrderFilterDialog.filterParams.entries.forEach {
                jsonObject.put(it.key, it.value.toString())
            }
            // Each filter is reported under its key with its value as a string.
            DataReporter.nativeSend(12528, "APP-orderlist", "click", "orderlistscreen", jsonObject.toString())
            
            dialog.dismiss()
        }

        R.id.btn_clear_all -> {
            OrderFilterDialog.filterParams.clear()
            dialog.optionAdapter.notifyDataSetChanged()
            dialog.updateFilterState()
        }
    }
      return null
  }

  override fun getArgs(): Array<Any?>? = args

  override fun getName(): String = methodName

  /**
   * The join point serves as its own signature.
   */
  override fun getSignature(): Signature2 = this

  override fun getTarget(): Any = dialog
}
