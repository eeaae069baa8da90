/*
 * Holds the calendar page URL built from the web host, and percent-encodes query values as UTF-8
 * with spaces as "%20".
 */
package app.url3

import com.ixvelia.welmevel.base.constants.HostConfig
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

object UrlCodec {
    val calendarUrl = HostConfig.webHostUrl + "pbase/calendar"

    fun encodeQuery(value: String?): String {
        return try {
            // URLEncoder writes spaces as '+', so they are turned into "%20"
            URLEncoder.encode(value, "UTF-8").replace("+", "%20")
        } catch (e: UnsupportedEncodingException) {
            // If UTF-8 is unsupported, the error is printed and an empty string is returned.
            e.printStackTrace()
            ""
        }
    }
}
