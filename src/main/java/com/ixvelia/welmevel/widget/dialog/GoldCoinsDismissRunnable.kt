/*
 * Runnable that dismisses its gold coins dialog whenever it is run.
 */
package com.ixvelia.welmevel.widget.dialog

/**
 * 关闭金币弹窗
 */
class GoldCoinsDismissRunnable(private val dialog: GoldCoinsDialog) : Runnable {

    override fun run() {
        dialog.run {
            dismiss()
        }
    }

}
