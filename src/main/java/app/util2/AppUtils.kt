package app.util2

import com.facebook.appevents.cloudbridge.c_2
import kotlin.text.buildResponse
import kotlin.text.successResponse

/**
 * The shipped (R8) name, in this package, of the merged class of the app's helpers that
 * kotlin.text.r_2 also names: bridge answers as JSON text, and event reports.
 */
object AppUtils {
    /** Bridge answer with data, message and code. */
    @JvmStatic
    fun buildJsonResult(data: Any?, msg: String?, code: Int): String = buildResponse(data, msg.toString(), code)

    /** Bridge success answer; data goes in as it is, so JSON text stays an object. */
    @JvmStatic
    fun successJson(data: Any?): String = successResponse(0, data)

    /** Bridge error answer (code 9). */
    @JvmStatic
    fun errorJson(msg: String?): String = kotlin.text.errorJson(msg)

    /** Reports one event; the params go as a JSON object. */
    @JvmStatic
    fun reportEvent(eventId: Int, category: String, action: String, label: String, params: Map<String, Any?>?) =
        c_2.J(eventId, category, action, label, params)

    /** The indicator helper the uploader reads the current page, action and target from. */
    @JvmStatic
    fun getIndicator(): com.ixvelia.welmevel.indicator.IndicatorsHelper = com.ixvelia.welmevel.indicator.IndicatorsHelper.instance
}
