/*
 * Fills in image load options for an order list cell. Every branch turns on circle cropping and
 * sets a placeholder icon chosen by the type code given at construction. It edits and returns the
 * same options object it was passed rather than a copy.
 */
package app.orderui

import app.imageload.ImageLoadOptions
import com.ixvelia.welmevel.order.adapter.OrderListAdapter

/**
 * Being a function type, an instance can be passed directly wherever an options-transforming
 * lambda is expected.
 */
class OrderCellIconLoader(val where: Int) : (ImageLoadOptions) -> ImageLoadOptions {

    override fun invoke(p1: ImageLoadOptions): ImageLoadOptions {
        val config = p1
        // Codes 0 to 5 map to the promocode, bus, hotel, flight, train and ticket icons. Any other
        // value, including negatives, falls back to the activity icon.
        when (where) {

            0 -> {
                val resource = OrderListAdapter.defaultType
                config.circleCrop = true

                config.placeholderResId = com.ixvelia.welmevel.order.R.drawable.icon_order_cell_promocode

                return config
            }

            1 -> {
                val resource = OrderListAdapter.defaultType
                config.circleCrop = true

                config.placeholderResId = com.ixvelia.welmevel.order.R.drawable.icon_order_cell_bus

                return config
            }

            2 -> {

                config.circleCrop = true
                config.placeholderResId = com.ixvelia.welmevel.order.R.drawable.icon_order_cell_hotel
                return config
            }

            3 -> {
                config.circleCrop = true
                config.placeholderResId = com.ixvelia.welmevel.order.R.drawable.icon_order_cell_flight
                return config
            }

            4 -> {
                config.circleCrop = true
                config.placeholderResId = com.ixvelia.welmevel.order.R.drawable.icon_order_cell_train
                return config
            }

            5 -> {
                config.circleCrop = true
                config.placeholderResId = com.ixvelia.welmevel.order.R.drawable.icon_order_cell_ticket
                return config
            }

            else -> {

                config.circleCrop = true
                config.placeholderResId = com.ixvelia.welmevel.order.R.drawable.icon_order_cell_activity
                return config
            }

        }
    }
}
