package com.ixvelia.welmevel.lego.entity

/**
 * A block that scrolls with the list; the default type.
 */
object LegoScrollComponent : LegoComponentType
