/*
 * Maps the style name to a type number and calls the r_2 method chosen for that type, passing the
 * message.
 */
package com.ixvelia.welmevel.web.jsapi

import kotlin.text.r_2

class ShowToastTask(private val api: UtilsApi, private val style: String, private val msg: String) : Runnable {
    override fun run() {
        try {
            var type = -1
            // Example: "warning" gives type 2, so r_2.S runs with 3 and 0. An unknown style keeps
            // type -1 and falls through to r_2.R.
            when (style) {
                "success" -> type = 0
                "error" -> type = 1
                "loading" -> type = 3
                "warning" -> type = 2
            }
            when (type) {
                0 -> r_2.X(msg)
                1 -> r_2.o(msg)
                2 -> r_2.S(msg, 3, 0)
                3 -> r_2.S(msg, 4, 0)
                else -> {
                    r_2.R(msg)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
