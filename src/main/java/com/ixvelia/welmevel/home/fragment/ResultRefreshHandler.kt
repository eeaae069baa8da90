package com.ixvelia.welmevel.home.fragment

/**
 * The feed refresh after a "result" broadcast; the blocks reload through refreshAll, so no
 * lifecycle call follows.
 */
object ResultRefreshHandler : HomeFeedMarker
