/*
 * Holds a serializable status, optional message and nullable body of generic type E.
 */
package com.ixvelia.welmevel.setting.entity

import kotlinx.serialization.Serializable

@Serializable
class SettingResponseEntity<E> {
    var status: Int = 0
    var message: String? = null
    var body: E? = null
}
