package app.click2

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import aop.ProceedingJoinPoint
import aop.Signature
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect
import functional.types.TwoArgFunction

class LinkClickableSpan(
    val callback: TwoArgFunction,
    val index: Int,
    val link: Array<String>
) : ClickableSpan() {

    /**
     * The aspect runs the span's own click (proceed): callback gets the index and link[index].
     */
    override fun onClick(widget: View) {
        // The click is handed to the indicator aspect as a join point
        val aspect = IndicatorAspect()
        val args = arrayOf<Any?>(widget)
        val joinPoint = object : ProceedingJoinPoint {
            override fun proceed(): Any? = proceed(args)
            override fun proceed(args: Array<Any?>?): Any? = callback.invoke(index, link[index])
            override fun getArgs(): Array<Any?> = args
            override fun getTarget(): Any = this@LinkClickableSpan
            override fun getSignature(): Signature = this
            override fun getName(): String = "onClick"
        }
        aspect.afterAnonymousClassClick2(joinPoint)
    }

    override fun updateDrawState(ds: TextPaint) {
        // Links show no underline; colour is left as the paint gives it.
        ds.isUnderlineText = false
    }
}
