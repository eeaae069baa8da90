package app.url

import com.ixvelia.welmevel.base.constants.HostConfig
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * URL 构建工具类
 */
object UrlBuilder {

    /**
     * 搜索页 URL 路径前缀
     */
    val searchUrl: String

    init {
        val webHostUrl = HostConfig.webHostUrl
        // 其他业务域名只读取，不参与拼接
        HostConfig.flightHostUrl
        HostConfig.hotelHostUrl
        HostConfig.trainHostUrl
        // webHostUrl is used as-is, so it must already end with its own separator before
        // "pbase/search"; the value is fixed once, at object initialization.
        searchUrl = "${webHostUrl}pbase/search"
    }

    /**
     * 构建搜索页 URL
     *
     * @param placeholder 搜索框占位符文本
     * @param refId 标识参数
     * @return 完整的搜索 URL
     */
    fun buildSearchUrl(placeholder: String?, refId: String?): String {
        return buildString {
            append("$searchUrl?")
            // A null placeholder or refId is written as the literal text null.
            append("placeholder=$placeholder")
            append("&businessType=")
            append("&refid=$refId")
            append("&needTitleBar=0")
        }
    }

    /**
     * The search keyword for a city name: the name itself, empty when there is none.
     */
    fun toKeyword(city: String?): String = city.orEmpty()

    /**
     * URL 编码（处理特殊字符）
     *
     * @param url 待编码的 URL
     * @return 编码后的 URL
     */
    fun encodeUrl(url: String): String {
        return try {
            // URLEncoder writes spaces as '+', and those become %20; a literal '+' is already %2B,
            // so "a b+c" gives "a%20b%2Bc".
            URLEncoder.encode(url, "UTF-8").replace("+", "%20")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            ""
        }
    }
}
