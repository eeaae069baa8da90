/*
 * Display helpers: a null value falls back to nullDisplayText, and an item shows when its value is
 * non-blank or when forced with a non-blank label.
 */
@file:JvmName("TravelCardEntityKt")

package com.ixvelia.welmevel.order.travel.entity

fun TravelInfoItem.displayValue(): String = value ?: nullDisplayText

fun TravelInfoItem.shouldShow(): Boolean =
    (forceShowWhenLabelPresent && label.isNotBlank()) || !value.isNullOrBlank()
