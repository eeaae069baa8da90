package com.ixvelia.welmevel.home.fragment

import com.ixvelia.welmevel.home.controller.LoadResult

/**
 * Hands the result of a waterfall page requested by pull-up back to the page.
 */
class InitViewStartedCallback(private val fragment: GlobalHomeFeedProFragment) : (LoadResult) -> Unit {
    override fun invoke(result: LoadResult) {
        fragment.onWaterfallLoadFinished(result)
    }
}
