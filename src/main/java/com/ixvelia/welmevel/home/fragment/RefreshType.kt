package com.ixvelia.welmevel.home.fragment

/**
 * Kinds of feed refresh passed to refreshByType besides the page lifecycle markers.
 */
object RefreshType {
    // A pull-down refresh; the blocks reload through refreshAll, so no lifecycle call follows
    @JvmField
    val DOWN: HomeFeedMarker = object : HomeFeedMarker {}
}
