/*
 * Mutable Google Pay settings; every field starts null except shippingAddressRequired, which
 * starts false.
 */
package com.ixvelia.welmevel.pay.entity

class GooglePayInfo {
    var merchantName: String? = null
    var allowedCountryCodes: List<String>? = null
    var shippingAddressRequired = false
    var allowedCardNetworks: List<String>? = null
    var gateway: String? = null
}
