/*
 * Acts as a zero-argument function that always returns the HGBoostActivity class.
 */
package com.ixvelia.welmevel.nativeability

import com.ixvelia.welmevel.flutter.route.HGBoostActivity

internal object RouterUtilsHgBoostActivity : () -> Class<*> {
    override fun invoke(): Class<*> {
        return HGBoostActivity::class.java
    }
}
