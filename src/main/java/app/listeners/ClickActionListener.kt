/*
 * Wraps a no-argument action as a click listener: every click runs the action first, then builds
 * an info record holding the action and the clicked view and passes it to a new IndicatorAspect.
 */
package app.listeners

import android.view.View
import app.click.BindLambdaInfo
import app.home.block.AspectCallInfo
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect
import functional.types.NoArgFunction

class ClickActionListener(
    @JvmField val kind: Int,
    @JvmField val action: NoArgFunction
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Only kind 0 reports with a BindLambdaInfo; every other kind takes the else branch, which
        // reports with an AspectCallInfo and a different name.
        when (kind) {
            0 -> {
                action.invoke()
                // Report the handled click to the indicator aspect
                val aspect = IndicatorAspect()
                // The args array always holds the action first and the clicked view second.
                val args = arrayOf<Any?>(action, v)
                val info = BindLambdaInfo(17)
                info.args = args
                info.name = "bind\$lambda\$0"
                aspect.afterAnonymousClassClick3(info)
            }
            else -> {
                action.invoke()
                val aspect = IndicatorAspect()
                val args = arrayOf<Any?>(action, v)
                val info = AspectCallInfo(20)
                info.args = args
                info.name = "setRightButton\$lambda\$6\$lambda\$4"
                aspect.afterAnonymousClassClick3(info)
            }
        }
    }
}
