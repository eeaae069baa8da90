/*
 * Describes a translation response for kotlinx.serialization: a status and message, plus a body
 * whose dataList pairs each source text with its translated target.
 */
package com.ixvelia.welmevel.i18nImmersive.entity

import kotlinx.serialization.Serializable

/**
 * {
    "status": 0,
    "message": "success",
    "body": {
        "dataList": [
            {
                "source": "hello,你好",
                "target": "你好,hello"
            },
            {
                "source": "hello,你好",
                "target": "hola，你好"
            }
        ]
    }
}
 */
@Serializable
class TextTranResBody {
    var status = 0
    var message: String? = null
    var body: BodyEntity? = null

    /**
     * Because dataList defaults to an empty list, a body without that key still decodes instead of
     * failing.
     */
    @Serializable
    data class BodyEntity(
        var dataList: List<DataListEntity> = emptyList()
    )

    @Serializable
    data class DataListEntity(
        var source: String? = null,
        var target: String? = null
    )
}
