package com.ixvelia.welmevel.home.fragment

import com.ixvelia.welmevel.home.controller.LoadResult

/**
 * Hands the result of the waterfall refresh started when the feed's adapters were built back to
 * the page.
 */
class BuildAdaptersStartedCallback(private val fragment: GlobalHomeFeedProFragment) : (LoadResult) -> Unit {
    override fun invoke(result: LoadResult) {
        fragment.onWaterfallLoadFinished(result)
    }
}
