/*
 * Carries one optional, mutable tag string, null unless set.
 */
package com.ixvelia.welmevel.hothotel.entity

class RefreshHotelEvent constructor(
    var tag : String? = null)
