/*
 * Runnable that refreshes the fragment's header visibility when run; every mode value leads to the
 * same updateHeaderVisibility call.
 */
package com.ixvelia.welmevel.mine

class MineFragmentRunnable(
    val fragment: MineFragment,
    val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> fragment.updateHeaderVisibility()
            1 -> fragment.updateHeaderVisibility()
            else -> fragment.updateHeaderVisibility()
        }
    }
}
