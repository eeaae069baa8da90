/*
 * Builds hotel list and calendar URLs from configured hosts, and percent-encodes strings for use
 * inside URLs.
 */
package app.url2

import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.base.constants.HostConfig
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

object UrlHelper {

    /**
     * Computed once, when the object is first used, so later changes to webHostUrl do not reach
     * it.
     */
    val calendarUrl: String = HostConfig.webHostUrl + "pbase/calendar"

    fun buildHotelListUrl(param: String): String {

        var currentLocale = LocaleProvider.localeTag()
        // Falls back to en-HK and lowercases the tag, so the path reads e.g. en-hk; param is
        // appended as given, so callers must encode it first.
        if (currentLocale == null) {
            currentLocale = "en-HK"
        }
        currentLocale = currentLocale.lowercase()

        val url = HostConfig.hotelHostUrl + "m/" + currentLocale + "/hotel/hotellist?" + param
        return url
    }

    fun encodeUrl(url: String): String {
        var url = url
        try {

            // Form encoding turns spaces into + and a literal + into %2B, so the replace below
            // only changes spaces: a b+c becomes a+b%2Bc, then a%20b%2Bc.
            url = URLEncoder.encode(url, "UTF-8")

        } catch (e: UnsupportedEncodingException) {

            e.printStackTrace()
            // Callers get an empty string if UTF-8 is unsupported.
            return ""
        }
        return url.replace("+", "%20")
    }
}
