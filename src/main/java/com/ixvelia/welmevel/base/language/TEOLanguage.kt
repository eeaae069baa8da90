package com.ixvelia.welmevel.base.language

/**
 * The app's languages: the locale tag kept in storage and the country code sent with it.
 */
enum class TEOLanguage(val locale: String, val countryCode: String) {
    ENHK("en-HK", "HKG"),
    ZHHK("zh-HK", "HKG")
}
