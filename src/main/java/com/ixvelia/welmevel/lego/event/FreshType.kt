/*
 * A sealed set of two singleton kinds, Refresh and LoadMore, so a when over them can be
 * exhaustive.
 */
package com.ixvelia.welmevel.lego.event

sealed interface FreshType {
    object Refresh : FreshType
    object LoadMore : FreshType
}
