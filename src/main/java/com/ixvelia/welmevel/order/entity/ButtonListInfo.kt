/*
 * Serializable order action button with a type, a name, a jump URL and colour strings. Defaults
 * let payloads omit any field.
 */
package com.ixvelia.welmevel.order.entity

import kotlinx.serialization.Serializable

@Serializable
class ButtonListInfo(
    val buttonType: Int = 0,
    val buttonName: String? = null,
    val jumpUrl: String? = null,
    val color: String? = null,
    val background: String? = null,
    val borderColor: String? = null
) {

}
