/*
 * Models a serializable response with a status, an optional message and a list of language
 * entries, each giving codes, names, a locale and a flag URL for one language.
 */
package com.ixvelia.welmevel.i18nImmersive.entity

@kotlinx.serialization.Serializable
class LocaleListEntity {
    var status: Int = 0
    var message: String? = null
    /**
     * Read-only with an empty default, so a response without a body decodes to an empty list
     * rather than null.
     */
    val body: List<ItemInfo> = emptyList()

    /**
     * Every field is nullable and defaults to null, so any key missing from an entry decodes as
     * null.
     */
    @kotlinx.serialization.Serializable
    data class ItemInfo(
        /**
         * "id": 362,
         */
        var id: Int? = null,
        /**
         * "二位语言码": "OM"
         */
        var twoCode: String? = null,
        /**
         * "中文语言名": "奥罗莫语"
         */
        var zhName: String? = null,
        /**
         * "建议存入的language参数": "om"
         */
        var language: String? = null,

        /**
         * "language名字": "Afaan Oromoo"
         */
        var languageName: String? = null,
        /**
         * "locale语言":"om_ET"
         */
        var locale: String? = null,
        /**
         * "符号": flag icon URL
         */
        var flagUrl: String? = null,

        /**
         * "显示": "Afaan Oromoo（奥罗莫语）"
         */
        var showName: String? = null
    )

}
