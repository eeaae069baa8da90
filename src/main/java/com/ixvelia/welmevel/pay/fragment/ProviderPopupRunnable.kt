/*
 * Runnable that shows the fragment's provider popup at (0,0) with a transparent background. It
 * does this only when the popup is not already showing and its content view has a window token.
 */
package com.ixvelia.welmevel.pay.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity

/**
 * 锚点视图已附加到窗口后，显示 provider 弹窗
 */
class ProviderPopupRunnable(private val fragment: AddBankCardFragment) : Runnable {

    override fun run() {
        if (!fragment.provider.isShowing && fragment.provider.contentView.windowToken != null) {
            fragment.provider.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            fragment.provider.showAtLocation(fragment.provider.contentView, Gravity.NO_GRAVITY, 0, 0)
        }
    }
}
