/*
 * Holds the host addresses used by web, flight, hotel and train pages, set at runtime. Each public
 * property only reads and writes its private field, and every value starts empty until set.
 */
package com.ixvelia.welmevel.base.constants

object HostConfig {
    /**
     * 保存H5域名
     */
    private var webUrl: String = ""

    /**
     * 保存机票域名
     */
    private var flightUrl: String = ""

    /**
     * 保存酒店火车票域名
     */
    private var hotelUrl: String = ""
    /**
     * Backs trainHostUrl, while hotelUrl above backs only hotelHostUrl.
     */
    private var trainUrl: String = ""

    var flightHostUrl: String
        get() {
            return flightUrl
        }
        set(value) {
            flightUrl = value
        }

    var hotelHostUrl: String
        get() {
            return hotelUrl
        }
        set(value) {
            hotelUrl = value
        }

    var trainHostUrl: String
        get() {
            return trainUrl
        }
        set(value) {
            trainUrl = value
        }

    /**
     * Web host of the current environment, told to Flutter pages.
     */
    var envWebHost: String = ""

    var webHostUrl: String
        get() {
            return webUrl
        }
        set(value) {
            webUrl = value
        }
}
