package com.ixvelia.welmevel.home.view

import com.ixvelia.welmevel.home.R
import com.ixvelia.welmevel.home.entity.GCoinsZoneCategoryItem
import com.ixvelia.network.request.BodyRequest
import app.imageload.ImageLoadOptions

/**
 * One callback shared by many call sites. `type` picks the branch, and `input` must be the type
 * that branch casts to, or a ClassCastException is thrown.
 */
class HomeBlockCallbackDispatcher(@JvmField val type: Int) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        return when (type) {
            // Types 0 to 12 each pass a BodyRequest to their own request builder and return
            // whatever that builder returns.
            0 -> {
                `HomeBlockBannerView$getBannerData$1`.configureRequest(input as BodyRequest)
            }
            1 -> {
                `HomeBlockBusinessEntranceView$getHomeEntrance$1`.configureRequest(input as BodyRequest)
            }
            2 -> {
                `HomeBlockCreditView$getAppIndexPartner$1`.configureRequest(input as BodyRequest)
            }
            3 -> {
                `HomeBlockGCoinsZoneView$fetchGCoinsZoneData$1`.configureRequest(input as BodyRequest)
            }
            4 -> {
                `HomeBlockGreatDealView$getGreatDeal$1`.configureRequest(input as BodyRequest)
            }
            5 -> {
                `HomeBlockHeaderView$getCoinBalance$1`.configureRequest(input as BodyRequest)
            }
            6 -> {
                `HomeBlockHeaderView$getIndexConfig$1`.configureRequest(input as BodyRequest)
            }
            7 -> {
                `HomeBlockHotDealsView$getPopularDealList$1`.configureRequest(input as BodyRequest)
            }
            8 -> {
                `HomeBlockNavGridView$getHomeEntrance$1`.configureRequest(input as BodyRequest)
            }
            9 -> {
                `HomeBlockNavGridView$getPopupIntercept$1`.configureRequest(input as BodyRequest)
            }
            10 -> {
                `HomeBlockNewHeaderView$getMemberInfo$1`.configureRequest(input as BodyRequest)
            }
            11 -> {
                `HomeBlockTravelHeaderView$getCoinBalance$1`.configureRequest(input as BodyRequest)
            }
            12 -> {
                `HomeBlockTravelHeaderView$getIndexConfig$1`.configureRequest(input as BodyRequest)
            }
            13 -> {
                // A null title is returned as "", so this branch always returns a non-null String.
                val info = input as GCoinsZoneCategoryItem
                val title = info.title
                if ((title != null)) title else ""
            }
            14 -> {
                // The image branches change the options passed in and return that same instance
                // rather than a new one.
                val options = input as ImageLoadOptions
                options.placeholderRes = R.drawable.home_entrance_item_default
                options.errorRes = R.drawable.home_entrance_item_default
                options
            }
            15 -> {
                // Types 15 and 16 behave the same: a circle crop, with the entrance default image
                // as both placeholder and error image.
                val options = input as ImageLoadOptions
                options.circle = true
                options.placeholderRes = R.drawable.home_entrance_item_default
                options.errorRes = R.drawable.home_entrance_item_default
                options
            }
            16 -> {
                val options = input as ImageLoadOptions
                options.circle = true
                options.placeholderRes = R.drawable.home_entrance_item_default
                options.errorRes = R.drawable.home_entrance_item_default
                options
            }
            17 -> {
                val options = input as ImageLoadOptions
                options.placeholderRes = R.drawable.home_entrance_item_default
                options.errorRes = R.drawable.home_entrance_item_default
                options
            }
            18 -> {
                // Square default image for both placeholder and error. The else branch below does
                // the same for every type above 18 and for negative types.
                val options = input as ImageLoadOptions
                options.placeholderRes = com.ixvelia.welmevel.design.R.drawable.design_square_default_small_img
                options.errorRes = com.ixvelia.welmevel.design.R.drawable.design_square_default_small_img
                options
            }
            else -> {
                // Any type outside 0 to 18 ends up here, so an unknown type still expects
                // ImageLoadOptions.
                val options = input as ImageLoadOptions
                options.placeholderRes = com.ixvelia.welmevel.design.R.drawable.design_square_default_small_img
                options.errorRes = com.ixvelia.welmevel.design.R.drawable.design_square_default_small_img
                options
            }
        }
    }
}
