/*
 * Turns one input into a result through a branch fixed by the type given at construction, so one
 * class serves many callbacks. Types 0 to 12 take a BodyRequest, and type 13 takes a
 * GCoinsZoneCategoryItem and gives its title. Types 14 and up take ImageLoadOptions, set the
 * placeholder and error images, and give the same options back. The companion object wraps types
 * 14 to 18 as receiver blocks for the image loader.
 */
package com.ixvelia.welmevel.home.view

import com.ixvelia.welmevel.home.R
import com.ixvelia.welmevel.home.entity.GCoinsZoneCategoryItem
import com.ixvelia.network.request.BodyRequest
import app.imageload.ImageLoadOptions

class HomeBlockCallbackDispatcher(@JvmField val type: Int) : Function1<Any?, Any?> {
    /**
     * Each branch casts input to the class it expects, so an input of another class throws
     * ClassCastException.
     */
    override fun invoke(input: Any?): Any? {
        return when (type) {
            // Types 0 to 12 each fill the body of one block's request, as that block's own
            // request does.
            0 -> {
                (input as BodyRequest).json(emptyMap<String, Any?>())
            }
            1 -> {
                (input as BodyRequest).json(emptyMap<String, Any?>())
            }
            // Type 2 is the only request body with fields: the type from
            // HomeBlockCreditView.DEFAULT_TYPE and a fixed pageIndex.
            2 -> {
                (input as BodyRequest).json(mapOf(Pair("type", HomeBlockCreditView.DEFAULT_TYPE), Pair("pageIndex", "responsive-index")))
            }
            3 -> {
                (input as BodyRequest).json(emptyMap<String, Any?>())
            }
            4 -> {
                (input as BodyRequest).json(emptyMap<String, Any?>())
            }
            5 -> {
                (input as BodyRequest).json(emptyMap<String, Any?>())
            }
            6 -> {
                (input as BodyRequest).json(emptyMap<String, Any?>())
            }
            7 -> {
                // The popular-deal list is asked for with no body fields.
                input as BodyRequest
                // Only the cast runs here, so the request is left as it is and the branch yields
                // Unit, the same as types 9 and 10.
                Unit
            }
            8 -> {
                (input as BodyRequest).json(emptyMap<String, Any?>())
            }
            9 -> {
                // The popup-intercept list is asked for with no body fields.
                input as BodyRequest
                Unit
            }
            10 -> {
                // The member info is asked for with no body fields.
                input as BodyRequest
                Unit
            }
            11 -> {
                (input as BodyRequest).json(emptyMap<String, Any?>())
            }
            12 -> {
                (input as BodyRequest).json(emptyMap<String, Any?>())
            }
            13 -> {
                val info = input as GCoinsZoneCategoryItem
                val title = info.title
                // A null title becomes an empty string, so this branch never yields null.
                if ((title != null)) title else ""
            }
            14 -> {
                val options = input as ImageLoadOptions
                // The options are set in place and the same object is returned, so the caller may
                // use either one.
                options.placeholderRes = R.drawable.home_entrance_item_default
                options.errorRes = R.drawable.home_entrance_item_default
                options
            }
            15 -> {
                val options = input as ImageLoadOptions
                // Types 15 and 16 match: a circle crop with the entrance default image as
                // placeholder and error.
                options.isCircle = true
                options.placeholderRes = R.drawable.home_entrance_item_default
                options.errorRes = R.drawable.home_entrance_item_default
                options
            }
            16 -> {
                val options = input as ImageLoadOptions
                options.isCircle = true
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
                val options = input as ImageLoadOptions
                options.placeholderRes = com.ixvelia.welmevel.design.R.drawable.design_square_default_small_img
                options.errorRes = com.ixvelia.welmevel.design.R.drawable.design_square_default_small_img
                options
            }
            else -> {
                // Every type above 18, and any negative type, lands here with the same defaults as
                // type 18, so it also needs ImageLoadOptions input.
                val options = input as ImageLoadOptions
                options.placeholderRes = com.ixvelia.welmevel.design.R.drawable.design_square_default_small_img
                options.errorRes = com.ixvelia.welmevel.design.R.drawable.design_square_default_small_img
                options
            }
        }
    }

    /**
     * Each of these blocks makes a new dispatcher on every call and returns the receiver it has
     * just set up.
     */
    companion object {
        // The image defaults of the entrance tiles (types 14 to 18 above), as option blocks for
        // the image loader.
        private fun options(type: Int): ImageLoadOptions.() -> ImageLoadOptions? =
            { HomeBlockCallbackDispatcher(type).invoke(this) as ImageLoadOptions? }

        @JvmField
        val halfEntranceItemViewImageLoadCallback = options(14)

        @JvmField
        val langEntranceItemViewImageLoadCallback = options(15)

        @JvmField
        val commonMoreEntranceItemViewImageLoadCallback = options(16)

        @JvmField
        val entranceViewImageLoadCallback = options(17)

        @JvmField
        val simpleEntranceViewImageLoadCallback = options(18)
    }
}
