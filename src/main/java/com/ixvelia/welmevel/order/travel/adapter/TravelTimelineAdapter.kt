/*
 * The adapter is a multi-type list adapter for travel timeline items. Its init block registers one
 * delegate for each view type from 1 to 12, and onItemViewType reads each item's itemType to pick
 * the delegate. Delegates built with this receive the adapter itself, while types 1, 2, 3 and 10
 * get delegates built without it. The six constructor values are kept as public properties, and
 * init does not use them.
 */
package com.ixvelia.welmevel.order.travel.adapter

import app.adapter.addItemType
import app.click.BottomActionDelegate
import app.click.BusCardDelegate
import app.click.DestinationCardDelegate
import app.click.FerryCardDelegate
import app.click.FlightCardDelegate
import app.click.GroupTitleDelegate
import app.click.HotelCardDelegate
import app.click.NoticeDelegate
import app.click.OtherCardDelegate
import app.click.StickyGroupTitleDelegate
import app.click.TicketCardDelegate
import app.click.TravelTimelineCardDelegate
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.ixvelia.welmevel.i18nImmersive.utils.ActionRouter
import com.ixvelia.welmevel.order.travel.entity.TravelTimelineItem
import com.ixvelia.welmevel.order.travel.fragment.TravelAdapterSupplier
import com.ixvelia.welmevel.order.travel.fragment.TravelCardActionHandler
import com.ixvelia.welmevel.order.travel.fragment.TravelFragmentActionHandler

class TravelTimelineAdapter(
	val headerBinder: ActionRouter,
	val dayBinder: TravelFragmentActionHandler,
	val startBinder: TravelCardActionHandler,
	val endBinder: TravelCardActionHandler,
	val footerBinder: TravelAdapterSupplier,
	val emptyBinder: TravelFragmentActionHandler,
) : BaseMultiItemAdapter<TravelTimelineItem>() {

	companion object {

		/**
		 * No delegate is registered for view type 0 in init.
		 */
		const val defaultViewType: Int = 0
	}

	init {
		addItemType(12, NoticeDelegate(this))
		addItemType(1, DestinationCardDelegate())
		addItemType(2, GroupTitleDelegate())
		addItemType(3, StickyGroupTitleDelegate())
		addItemType(4, HotelCardDelegate(this))
		addItemType(5, BusCardDelegate(this))
		addItemType(6, FerryCardDelegate(this))
		addItemType(7, TicketCardDelegate(this))
		addItemType(8, TravelTimelineCardDelegate(this))
		addItemType(9, FlightCardDelegate(this))
		addItemType(10, OtherCardDelegate())
		addItemType(11, BottomActionDelegate(this))
		// The view type comes straight from the item at that position, so only itemType values 1
		// to 12 match a registered delegate.
		onItemViewType { position, list -> list[position].itemType }
	}
}
