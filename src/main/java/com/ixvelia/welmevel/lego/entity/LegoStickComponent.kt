package com.ixvelia.welmevel.lego.entity

/**
 * A block pinned above the list (header) instead of scrolling with it.
 */
object LegoStickComponent : LegoComponentType
