/*
 * Handles taps on a marketing dialog. Action 0 only dismisses. Any other action routes to the
 * popup entity's jump URL when it is not null or empty, then dismisses.
 */
package com.ixvelia.welmevel.widget.dialog

import android.view.View
import router.Router

class MarketingDialogClickListener(
    private val dialog: MarketingDialog,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when(action) {
            //关闭
            0 -> {
                dialog.dismiss()
            }
            //跳转
            else -> {
                val e = dialog.popupEntity
                if (!e.jumpUrl.isNullOrEmpty()) {
                    Router.target(e.jumpUrl).route(dialog.context)
                }
                dialog.dismiss()
            }
        }
    }

}
