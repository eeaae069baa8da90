/*
 * Carries one mutable flag, haveFilter, which defaults to false.
 */
package com.ixvelia.welmevel.hothotel.entity

class HotelFilterEvent constructor(var haveFilter: Boolean = false)
