/*
 * Pairs a domain with the URL used to test it; both default to null, so it can be built with no
 * arguments.
 */
package com.ixvelia.welmevel.vallanor.entity

class SpeedDomainEntity(
    var testUrl: String? = null,
    var domain: String? = null,
)
