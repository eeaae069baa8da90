package com.ixvelia.welmevel.home.fragment

/**
 * The feed refresh after a login finished (the "login_result" broadcast). Like RefreshType.DOWN,
 * the blocks reload through refreshAll, so no lifecycle call follows.
 */
object ClickHandler : HomeFeedMarker
