/*
 * Supplies the HGBoostActivity class object through a no-argument function interface, returning
 * the same Class on every call.
 */
package com.ixvelia.welmevel.nativeability

import com.ixvelia.welmevel.flutter.route.HGBoostActivity

/**
 * 提供 HGBoostActivity 的类对象。
 */
internal object HgBoostActivityClassProvider : () -> Class<*> {
    override fun invoke(): Class<*> {
        return HGBoostActivity::class.java
    }
}
