package com.ixvelia.simplenet

import java.net.URLEncoder

internal object QueryParamEncoder : (Map.Entry<String, String>) -> CharSequence {
    override fun invoke(entry: Map.Entry<String, String>): CharSequence {
        val (k, v) = entry
        return "${URLEncoder.encode(k, "UTF-8")}=${URLEncoder.encode(v, "UTF-8")}"
    }
}
