/*
 * Holds one mutable readiness flag that outlives configuration changes, as any ViewModel does.
 */
package com.ixvelia.welmevel.home.viewmodle

import androidx.lifecycle.ViewModel

class HomePageViewModel : ViewModel() {

    var isReady = false
}
