/*
 * One saved search: cities, dates, traveler counts and cabin, plus a timestamp that defaults to 0.
 */
package com.ixvelia.welmevel.flightentrance.entity

class FlightSearchHistory {
    var timestamp:Long = 0
    var formCity:FlightCityEntity? = null
    var toCity:FlightCityEntity? = null
    var departDate:JsonDate? = null
    var returnDate:JsonDate? = null
    var travelerInfo: FlightTravelerInfo? = null
    var seatInfo: FlightSeatInfo? = null
}
