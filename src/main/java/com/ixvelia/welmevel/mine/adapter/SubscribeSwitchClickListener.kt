package com.ixvelia.welmevel.mine.adapter

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.menu.click.AspectCall
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect
import com.ixvelia.welmevel.mine.utils.JsonUtils

/**
 * The switch of the e-mail subscription row on the Me tab. A checked switch subscribes (subscribe
 * save) and reports "checkbtn" (12572); any other view, or an unchecked switch, reports "closebtn"
 * (12573). Without a row listener on the adapter neither happens.
 */
class SubscribeSwitchClickListener(private val adapter: MineMenuAdapter) : View.OnClickListener {

    override fun onClick(view: View) {
        adapter.listener?.let {
            val map = HashMap<String, String>()
            map["pagetype"] = "mine"
            if (view is SwitchCompat && view.isChecked) {
                it.fragment.viewModel.subscribeSave()
                DataReporter.nativeSend(12572, "APP-edm", "click", "checkbtn", JsonUtils.toJson(map))
            } else {
                DataReporter.nativeSend(12573, "APP-edm", "click", "closebtn", JsonUtils.toJson(map))
            }
        }
        // The click is also timed by the indicator aspect.
        IndicatorAspect().afterAnonymousClassClick3(AspectCall(4).also {
            it.args = arrayOf(adapter, view); it.name = "onBindViewHolder\$lambda\$16" })
    }
}
