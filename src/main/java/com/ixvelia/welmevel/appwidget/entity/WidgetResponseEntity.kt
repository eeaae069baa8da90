/*
 * Generic serializable wrapper holding a status code, optional message and optional typed body.
 */
package com.ixvelia.welmevel.appwidget.entity

import kotlinx.serialization.Serializable

@Serializable
class WidgetResponseEntity<E> {
    var status: Int = 0

    var message: String? = null

    var body: E? = null
}
