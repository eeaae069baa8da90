/*
 * Handles a tap on an agreement row of the about screen. It takes the row from the activity's
 * clauseAdapter, opens the agreement web page for that row's agreementType, then reports the click
 * with the row's type and name.
 */
package com.ixvelia.welmevel.setting.ui

import adapterhelper.ItemChildClickListener
import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.base.constants.HostConfig
import unnamed.ReportParams

class AboutItemClickListener(val activity: SettingAboutActivity) :
    ItemChildClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The row comes from the activity's clauseAdapter, not the adapter argument. A null item
        // makes the tap do nothing: no page opens and no report is sent.
        val item = this.activity.clauseAdapter.getItem(position)
        if (item != null) {
            this.activity.apply {
                val url = HostConfig.webHostUrl + "pbase/setpage/agreement?agreementType=${item.agreementType}"
                val router = kotlin.reflect.full.a_2.U(url)
                router.start(this)
                val params = ReportParams.of("page", "aboutWELMEVEL", "clickcontent", item.agreementType.toString())
                    .put("agreementName", item.agreementName).toString()
                DataReporter.nativeSend(12342, "APP-Mine", "click", "aboutWELMEVEL", params)
            }
        }
    }
}
