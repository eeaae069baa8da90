/*
 * Handles taps on an advertisement dialog. Action 0 reports a popup click when the dialog has
 * popup data, routes to the dialog's title from its activity, then dismisses. Any other action
 * only dismisses.
 */
package com.ixvelia.welmevel.widget.dialog

import android.view.View
import analytics.HomePageReporter
import router.Router
import org.json.JSONArray

class AdvertisementDialogClickListener(
    private val dialog: AdvertisementDialog,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when(action) {
            //跳转
            0 -> {
                //弹窗点击上报
                dialog.popup?.let {
                    HomePageReporter.instance.reportPopUpClick(
                        it.key,
                        it.info.popupName,
                        "NormalPOP",
                        JSONArray(),
                        JSONArray())
                }
                // The title string is used as the route target; a null title skips navigation, but
                // the dialog still closes.
                dialog.title?.apply {
                    Router.target(this).route(dialog.activity)
                }
                dialog.dismiss()
            }
            //关闭
            else -> {
                dialog.dismiss()
            }
        }
    }

}
