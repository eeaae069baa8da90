/*
 * Sends a view click to one of three actions chosen by kind: a navigation call with a bundle, a
 * price-range pick in one adapter, or an email-suggestion pick in another. The Bundle constructor
 * always sets kind 0, while the adapter constructor passes kind through. In kinds 1 and 2,
 * position indexes the adapter's items. Both adapter branches end by reporting the click, with the
 * adapter, position and view as arguments.
 */
package androidx.navigation

import android.os.Bundle
import android.view.View
import android.view.View.OnClickListener
import androidx.recyclerview.widget.RecyclerView
import com.ixvelia.welmevel.flightentrance.AspectCall
import com.ixvelia.welmevel.hotelentrance.adapter.PriceRangeAdapter
import com.ixvelia.welmevel.hotelentrance.dialog.HotelStarDialog
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect
import com.ixvelia.welmevel.login.adapter.SuggestEmailAdapter
import com.ixvelia.welmevel.login.ui.LoginHomeActivity
import com.ixvelia.welmevel.widget.dialog.CallableAdapter

/** Click listener whose action on [target] is chosen by [kind]. */
class ViewClickDispatcher private constructor(
  val kind: Int,
  val position: Int,
  val target: Any?,
): OnClickListener {

    constructor(position: Int, fragment: Bundle?) : this(0, position, fragment)

    /**
     * Any kind other than 0 or 1 runs the email-suggestion branch, while kind 0 would cast the
     * adapter to Bundle and throw.
     */
    constructor(context: RecyclerView.Adapter<*>, position: Int, kind: Int) : this(kind, position, context)

    override fun onClick(view: View?) {

        when {
            kind == 0 -> {
                Navigation.b(position, target as Bundle?, view)
            }
            kind == 1 -> {
                val target = target as PriceRangeAdapter
                if (target.listener != null) {
                    val dialog = target.listener!!.target as HotelStarDialog
                    dialog.binding.priceRangeView.setCurrentData(target.items[position].getShowName() ?: "")
                }
                // Items are matched by display name, with a null name counted as empty text. For
                // names A, B, A, a click on index 2 marks both A items as selected.
                val selectedName = target.items[position].getShowName() ?: ""
                for (item in target.items) {
                    item.setSelected(item.getShowName() == selectedName)
                }
                target.notifyDataSetChanged();
                // Report the click to the indicator aspect
                val aspect = IndicatorAspect()
                val call = AspectCall(27)
                call.args = arrayOf<Any?>(target, position, view)
                call.methodName = "onBindViewHolder\$lambda\$1"
                aspect.afterAnonymousClassClick3(call)
            }
            else -> {
                val target = target as SuggestEmailAdapter
                if (target.suggestionListener != null) {
                    // Removes a space before the at sign, so "name @mail" becomes "name@mail".
                    val result = target.items[position].replace(" @", "@")
                    val activity = target.suggestionListener!!.target as LoginHomeActivity
                    activity.binding.emailInput.setText(result)
                    activity.binding.emailInput.setSelection(result.length)
                    activity.binding.emailSuggestions.visibility = View.GONE
                    activity.binding.emailInput.clearFocus()
                }
                // Report the click to the indicator aspect
                val aspect = IndicatorAspect()
                val call = CallableAdapter(8)
                call.args = arrayOf<Any?>(target, position, view)
                call.methodName = "onBindViewHolder\$lambda\$0"
                aspect.afterAnonymousClassClick3(call)
            }
        }
    }

}
