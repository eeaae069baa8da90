/*
 * Steps the adult or child count kept in a guest dialog's travelerInfo: type 0 adds an adult, 1
 * removes one, 2 adds a child and any other type removes a child. A branch changes the count only
 * inside its limit, then writes it to the matching text view and calls updateCounters. Every
 * branch reports the tap to an aspect afterwards, whether or not the count changed.
 */
package com.ixvelia.welmevel.hotelentrance.dialog

import android.view.View
import com.ixvelia.welmevel.home.view.TrackedClickCallback

class GuestCountClickListener(

    val dialog: HotelGuestsDialog,
    val type: Int
) : View.OnClickListener {

    // Changes the adult or child count within its limits, refreshes the count
    // text and reports the click

    override fun onClick(view: View) {

        when (type) {

            0 -> {

                with(dialog) {

                    val info = travelerInfo
                    // travelerInfo must be set, because the !! throws NullPointerException when it
                    // is null. Adults go up to at most 10; at 10 a tap changes nothing.
                    if (info?.adult!! < 10) {

                        if (info != null) {
                            info.adult = info.adult + 1
                        }
                        binding.tvAdultCount.text =
                            info?.adult.toString()
                        // Runs only when the count changed, after the new value is shown.
                        updateCounters()
                    }

                    // Reporting sits outside the limit check, so a tap at a limit is still
                    // reported with clickType add or minus.
                    val aspect = androidx.datastore.preferences.protobuf.a_2.i(
                        12272, "APP-Hotel-selectguest", "click", "Number",
                        androidx.datastore.preferences.protobuf.a_2.p(
                            "clickType", "add", "object", "adult", "toString(...)"
                        )
                    )
                    // Each branch passes its own TrackedClickCallback id, 26 through 29, with the
                    // dialog and the tapped view as arguments.
                    val callback = TrackedClickCallback(26)
                    callback.args = arrayOf<Any?>(this, view)
                    callback.name = "_init_\$lambda\$1"
                    aspect.afterAnonymousClassClick3(callback)
                }
            }

            1 -> {

                with(dialog) {

                    val info = travelerInfo
                    // Adults never drop below 1; at 1 a tap changes nothing.
                    if (info?.adult!! > 1) {

                        if (info != null) {
                            info.adult = info.adult - 1
                        }
                        binding.tvAdultCount.text =
                            info?.adult.toString()
                        updateCounters()
                    }

                    val aspect = androidx.datastore.preferences.protobuf.a_2.i(
                        12272, "APP-Hotel-selectguest", "click", "Number",
                        androidx.datastore.preferences.protobuf.a_2.p(
                            "clickType", "minus", "object", "adult", "toString(...)"
                        )
                    )
                    val callback = TrackedClickCallback(27)
                    callback.args = arrayOf<Any?>(this, view)
                    callback.name = "_init_\$lambda\$2"
                    aspect.afterAnonymousClassClick3(callback)
                }
            }

            2 -> {

                with(dialog) {

                    val info = travelerInfo
                    // Children go up to at most 3.
                    if (info?.child!! < 3) {

                        if (info != null) {
                            info.child = info.child + 1
                        }
                        binding.tvChildCount.text =
                            info?.child.toString()
                        updateCounters()
                    }

                    val aspect = androidx.datastore.preferences.protobuf.a_2.i(
                        12272, "APP-Hotel-selectguest", "click", "Number",
                        androidx.datastore.preferences.protobuf.a_2.p(
                            "clickType", "add", "object", "child", "toString(...)"
                        )
                    )
                    val callback = TrackedClickCallback(28)
                    callback.args = arrayOf<Any?>(this, view)
                    callback.name = "_init_\$lambda\$3"
                    aspect.afterAnonymousClassClick3(callback)
                }
            }

            else -> {

                with(dialog) {

                    val info = travelerInfo
                    // Children never drop below 0.
                    if (info?.child!! > 0) {

                        if (info != null) {
                            info.child = info.child - 1
                        }
                        binding.tvChildCount.text =
                            info?.child.toString()
                        updateCounters()
                    }

                    val aspect = androidx.datastore.preferences.protobuf.a_2.i(
                        12272, "APP-Hotel-selectguest", "click", "Number",
                        androidx.datastore.preferences.protobuf.a_2.p(
                            "clickType", "minus", "object", "child", "toString(...)"
                        )
                    )
                    val callback = TrackedClickCallback(29)
                    callback.args = arrayOf<Any?>(this, view)
                    callback.name = "_init_\$lambda\$4"
                    aspect.afterAnonymousClassClick3(callback)
                }
            }
        }
    }
}
