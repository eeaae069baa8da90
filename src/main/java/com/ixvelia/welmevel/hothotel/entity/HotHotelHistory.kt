/*
 * Mutable holder of four nullable strings: locale, currency, JSON, md5.
 */
package com.ixvelia.welmevel.hothotel.entity

class HotHotelHistory {
    var localeStr: String? = null

    var currencyStr: String? = null

    var jsonStr: String? = null

    var md5Str: String? = null
}
