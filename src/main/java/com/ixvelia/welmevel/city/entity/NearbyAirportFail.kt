/*
 * Carries two mutable Boolean flags, success and isEmpty, both false unless passed.
 */
package com.ixvelia.welmevel.city.entity

class NearbyAirportFail(var success: Boolean = false, var isEmpty: Boolean = false) {

}
