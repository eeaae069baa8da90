/*
 * Sends one homepage tracking event through DataReporter.nativeSend, picking the event code,
 * action and element from eventType and passing the payload as a string.
 */
package app.tracking

import com.ixvelia.datareporter.DataReporter
import functional.types.NoArgFunction
import org.json.JSONObject

internal class ReportInvoker(private val payload: JSONObject, private val eventType: Int) :
    NoArgFunction {

    override fun invoke() {
        // Types 1 and 0 are clicks on promotionBanner and G-CoinsZone, and 3 and 4 are shows of
        // the same two; 2 is a banner click, and any other value, including negatives, reports a
        // banner show.
        when (eventType) {
            1 -> {
                DataReporter.nativeSend(
                    13216, "APP-homepage", "click", "promotionBanner", payload.toString()
                )
            }

            0 -> {
                DataReporter.nativeSend(
                    13218, "APP-homepage", "click", "G-CoinsZone", payload.toString()
                )
            }

            3 -> {
                DataReporter.nativeSend(
                    13215, "APP-homepage", "show", "promotionBanner", payload.toString()
                )
            }

            4 -> {
                DataReporter.nativeSend(
                    13217, "APP-homepage", "show", "G-CoinsZone", payload.toString()
                )
            }

            2 -> {
                DataReporter.nativeSend(
                    12241, "APP-homepage", "click", "banner", payload.toString()
                )
            }

            else -> {
                DataReporter.nativeSend(
                    12240, "APP-homepage", "show", "banner", payload.toString()
                )
            }
        }
    }

}
