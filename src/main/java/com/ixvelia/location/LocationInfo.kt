package com.ixvelia.location

/**
 * The first six positional arguments are fixed (four empty strings, true, null); every named field
 * is taken from this GEOInfo.
 */
fun GEOInfo.convert2LocationInfo(): LocationInfo = LocationInfo("", "", "", "", true, null,
	country = country,
	province = province,
	city = city,
    district = district,
    name = name,
    address = address,
    cityId = cityId,
    adCode = adCode,
    twoCode = twoCode,
    cityCode = cityCode,
    intlCountryFlag = intlCountryFlag,
    ecityId = ecityId,
    euCityId = euCityId,
    hotelCityId = hotelCityId,
    trainCityCode = trainCityCode,
    trainCityName = trainCityName,
    cityType = cityType,
    simpleAddress = simpleAddress,
    timeZone = timeZone)
