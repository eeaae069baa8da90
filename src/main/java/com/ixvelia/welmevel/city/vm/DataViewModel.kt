/*
 * Fetches lists for flight, train and hotel city pickers over HTTP POST, and reports each outcome
 * through a pair of LiveData fields. Every public method starts its own request in scopeNetLife
 * and awaits the typed response. It then posts either the non-empty list to a result field or a
 * failure marker to the matching fail field. The result fields are typed Any?, so observers must
 * cast to the list type that the feeding method posts. Calls do not depend on each other and may
 * overlap. Because postValue is used, an observer gets only the latest value when several are
 * posted before the main thread runs.
 */
package com.ixvelia.welmevel.city.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import com.ixvelia.welmevel.city.entity.FlightHotCityEntity
import com.ixvelia.welmevel.city.entity.FlightSearchEntity
import com.ixvelia.welmevel.city.entity.HotelCityEntity
import com.ixvelia.welmevel.city.entity.HotelSearchEntity
import com.ixvelia.welmevel.city.entity.NearbyAirportEntity
import com.ixvelia.welmevel.city.entity.NearbyAirportFail
import com.ixvelia.welmevel.city.entity.SearchFail
import com.ixvelia.welmevel.city.entity.TrainHotCityEntity
import com.ixvelia.welmevel.city.entity.TrainSearchEntity
import com.ixvelia.network.Post

class DataViewModel : ViewModel() {
    
    // Train LiveData
    val trainHotCities = MutableLiveData<Any?>()
    /**
     * Only ever posted as true and never reset here, so observers get a fresh true for each failed
     * call rather than a toggle.
     */
    val trainHotCityFail = MutableLiveData<Boolean>()
    val trainStations = MutableLiveData<Any?>()
    /**
     * The first SearchFail argument is true when the server answered but the status was not 200 or
     * the list was empty. It is false when the request threw. The second argument is always true.
     */
    val trainSearchFail = MutableLiveData<SearchFail>()
    
    // Hotel LiveData
    val hotelCities = MutableLiveData<Any?>()
    /**
     * This flag and hotelContinentFail are both set on an exception. On a completed response they
     * are decided separately, because one response feeds both city lists.
     */
    val hotelCityFail = MutableLiveData<Boolean>()
    val hotelContinentCities = MutableLiveData<Any?>()
    val hotelContinentFail = MutableLiveData<Boolean>()
    val hotelSearchResults = MutableLiveData<Any?>()
    val hotelSearchFail = MutableLiveData<SearchFail>()
    
    // Flight LiveData
    val nearbyAirports = MutableLiveData<Any?>()
    /**
     * Follows the same two-argument pattern as SearchFail: true, true for a bad status or empty
     * body, and false, true for an exception.
     */
    val nearbyAirportFail = MutableLiveData<NearbyAirportFail>()
    val flightHotCities = MutableLiveData<Any?>()
    val flightHotCityFail = MutableLiveData<Boolean>()
    val flightSearchResults = MutableLiveData<Any?>()
    val flightSearchFail = MutableLiveData<SearchFail>()

    fun getFlightCitySearchList(keyWord: String) {
        // Any exception inside the try, whether from the request or from await, becomes a failure
        // post instead of propagating out of the coroutine.
        scopeNetLife {
            try {
                val res = Post<FlightSearchEntity>("sea_shell/sea_octopus_api/flight/search") {
                    json(mapOf("keyWord" to keyWord))
                }.await()
                // Both conditions must hold. For example, status 200 with an empty list still
                // counts as a failure and posts SearchFail(true, true).
                if (res.status == 200 && res.body.body.rl.isNotEmpty()) {
                    flightSearchResults.postValue(res.body.body.rl)
                } else {
                    flightSearchFail.postValue(SearchFail(true, true))
                }
            } catch (e: Exception) {
                flightSearchFail.postValue(SearchFail(false, true))
            }
        }
    }

    fun getFlightHotCityList() {
        scopeNetLife {
            try {
                val res = Post<FlightHotCityEntity>("sea_shell/sea_octopus_api/flight/getFightHotCity").await()
                if (res.status == 200 && res.body.flightHotCities.isNotEmpty()) {
                    flightHotCities.postValue(res.body.flightHotCities)
                } else {
                    flightHotCityFail.postValue(true)
                }
            } catch (e: Exception) {
                flightHotCityFail.postValue(true)
            }
        }
    }

    fun getHotelCitySearchList(keywords: String, inDate: String, outDate: String) {
        scopeNetLife {
            try {
                val res = Post<HotelSearchEntity>("sea_shell/sea_octopus_api/hotel/regionSug") {
                    json(mapOf(
                        "keywords" to keywords,
                        "inDate" to inDate,
                        "outDate" to outDate
                    ))
                }.await()
                // Here the body itself is the list that is checked and posted, unlike the flight
                // search, which reads a nested field.
                if (res.status == 200 && res.body.isNotEmpty()) {
                    hotelSearchResults.postValue(res.body)
                } else {
                    hotelSearchFail.postValue(SearchFail(true, true))
                }
            } catch (e: Exception) {
                hotelSearchFail.postValue(SearchFail(false, true))
            }
        }
    }

    fun getHotelHotCityList() {
        scopeNetLife {
            try {
                val res = Post<HotelCityEntity>("sea_shell/sea_octopus_api/hotel/getHotCityList").await()
                if (res.status == 200 && res.body.cityList.isNotEmpty()) {
                    hotelCities.postValue(res.body.cityList)
                } else {
                    hotelCityFail.postValue(true)
                }
                // Checked independently of the first test. A response with cities but no continent
                // cities therefore posts to hotelCities and to hotelContinentFail.
                if (res.status == 200 && res.body.continentCityList.isNotEmpty()) {
                    hotelContinentCities.postValue(res.body.continentCityList)
                } else {
                    hotelContinentFail.postValue(true)
                }
            } catch (e: Exception) {
                // An exception marks both hotel lists failed.
                hotelCityFail.postValue(true)
                hotelContinentFail.postValue(true)
            }
        }
    }

    /**
     * All three arguments are nullable and go into the JSON map as given. Nothing here requires
     * any of them to be set.
     */
    fun getRecommendNearbyAirportList(cityName: String?, longitude: String?, latitude: String?) {
        scopeNetLife {
            try {
                val res = Post<NearbyAirportEntity>("sea_shell/sea_octopus_api/flight/recommendNearAirport") {
                    json(mapOf(
                        "cityName" to cityName,
                        "longitude" to longitude,
                        "latitude" to latitude
                    ))
                }.await()
                if (res.status == 200 && res.body.isNotEmpty()) {
                    nearbyAirports.postValue(res.body)
                } else {
                    nearbyAirportFail.postValue(NearbyAirportFail(true, true))
                }
            } catch (e: Exception) {
                nearbyAirportFail.postValue(NearbyAirportFail(false, true))
            }
        }
    }

    fun getTrainCitySearchList(keyWord: String) {
        scopeNetLife {
            try {
                val res = Post<TrainSearchEntity>("sea_shell/sea_octopus_api/pub/train/search") {
                    json(mapOf("keyWord" to keyWord))
                }.await()
                // Only stationList is posted, not the whole body, so trainStations observers
                // receive that list's type.
                if (res.status == 200 && res.body.stationList.isNotEmpty()) {
                    trainStations.postValue(res.body.stationList)
                } else {
                    trainSearchFail.postValue(SearchFail(true, true))
                }
            } catch (e: Exception) {
                trainSearchFail.postValue(SearchFail(false, true))
            }
        }
    }

    fun getTrainHotCityList() {
        scopeNetLife {
            try {
                val res = Post<TrainHotCityEntity>("sea_shell/sea_octopus_api/pub/train/getHotCity").await()
                if (res.status == 200 && res.body.hotCityList.isNotEmpty()) {
                    // Only hotCityList is posted. An empty list posts true to trainHotCityFail
                    // instead of an empty value.
                    trainHotCities.postValue(res.body.hotCityList)
                } else {
                    trainHotCityFail.postValue(true)
                }
            } catch (e: Exception) {
                trainHotCityFail.postValue(true)
            }
        }
    }
}
