/*
 * A mutable key-value pair of nullable strings whose toString prints both fields.
 */
package com.ixvelia.welmevel.lego.entity

@Suppress("unused")
data class LegoEntity(var key: String? = null, var value: String? = null) {

    override fun toString(): String {
        return "LegoEntity(key=$key, value=$value)"
    }
}
