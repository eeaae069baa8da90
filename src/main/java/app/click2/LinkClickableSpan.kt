package app.click2

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.aop.ProceedingJoinPointImpl
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect
import functional.types.TwoArgFunction

class LinkClickableSpan(
    val callback: TwoArgFunction,
    val index: Int,
    val link: Array<String>
) : ClickableSpan() {

    /**
     * callback, index and link are not read here; the aspect receives this span as the join point
     * target.
     */
    override fun onClick(widget: View) {
        // The click is handed to the indicator aspect as a join point
        val aspect = IndicatorAspect()
        val args = arrayOf<Any?>(widget)
        val joinPoint = ProceedingJoinPointImpl(2)
        joinPoint.target = this
        joinPoint.args = args
        joinPoint.methodName = "onClick"
        aspect.afterAnonymousClassClick2(joinPoint)
    }

    override fun updateDrawState(ds: TextPaint) {
        // Links show no underline; colour is left as the paint gives it.
        ds.isUnderlineText = false
    }
}
