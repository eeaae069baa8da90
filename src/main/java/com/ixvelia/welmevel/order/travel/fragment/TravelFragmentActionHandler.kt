/*
 * Dispatches fragment callbacks by what: 0 binds quick entries, 1 and 2 toggle the
 * recommended-hotel section from a list or from the hotel view model, 3 reports a card click and
 * opens its detail url, 4 opens a given url, and any other value rebuilds the timeline from a page
 * entity. The rebuild assembles items in a fixed order (notice, destination, grouped cards,
 * view-all), submits them to the adapter, queues a scroll on the list and ends the
 * pull-to-refresh.
 */
package com.ixvelia.welmevel.order.travel.fragment

import com.ixvelia.welmevel.order.travel.entity.TravelBusinessEntranceEntity
import com.ixvelia.welmevel.order.travel.entity.TravelCardEntity
import com.ixvelia.welmevel.order.travel.entity.TravelPageEntity
import com.ixvelia.welmevel.order.travel.entity.TravelPageState
import com.ixvelia.welmevel.order.travel.entity.TravelTimelineItem
import com.ixvelia.welmevel.order.travel.utils.TravelReporter
import app.bridge2.AppHelper

class TravelFragmentActionHandler(private val context: TravelFragment, private val what: Int) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (what) {
            0 -> {
                val binding = value as TravelBusinessEntranceEntity
                context.bindQuickEntries(binding)
            }
            1 -> {
                val binding = value as List<*>
                context.recommendedVisible = binding.isNotEmpty()
                context.updateRecommendedHotel()
            }
            // Ignores the argument and reads the current hotels; a null value hides the section.
            2 -> {
                val binding = context.hotelViewModel.hotels.value
                context.recommendedVisible = binding?.isNotEmpty() == true
                context.updateRecommendedHotel()
            }
            3 -> {
                val binding = value as TravelCardEntity
                val fragment = context.tipHelper
                val data = TravelReporter.buildCardJson(binding)
                // isFlightChange becomes "true" or "false", or is empty when there is no flight or
                // no flag.
                data.put("isFlightChange", binding.flight?.isFlightChange?.toString().orEmpty())
                data.put("detailUrl", binding.detailUrl.orEmpty())
                TravelReporter.reportEvent(13271, "click", "itineraryCard", data)
                fragment.openUrl(binding.detailUrl)
            }
            4 -> {
                val binding = value as String
                context.tipHelper.openUrl(binding)
            }
            else -> {
                val binding = value as TravelPageEntity
                AppHelper.logDebug("TRAVEl===>", "enter refresh====================")
                val fragment = context.timelineAdapter
                val card = binding.destinationCard
                val group = binding.dateGroupList
                val text = binding.bottomActionText
                val tip = binding.waitingTravelTip
                val item = mutableListOf<TravelTimelineItem>()
                // The notice goes first, and only when the tip's main text is not blank; a missing
                // sub tip or url becomes an empty string.
                val tipBody = tip?.takeIf { it.shouldInsertToList() }
                if (tipBody != null) {
                    val fragment = tipBody
                    item += TravelTimelineItem.unavailableNotice(fragment.mainTip.orEmpty(), fragment.subTip.orEmpty(), fragment.jumpUrl.orEmpty())
                }
                if (card != null) {
                    val binding = card
                    item += TravelTimelineItem.destination(binding)
                }
                // Only the last card of the last non-empty group is flagged as the end of the timeline
                val position = group.indexOfLast { it.cardList.isNotEmpty() }
                // If every group is empty, indexOfLast gives -1 and no card is flagged. For
                // example, card counts [2, 3, 0] give 1, flagging only the card at index 2 of
                // group 1. Only the first header gets the true flag.
                group.forEachIndexed { groupIndex, groupEntity ->
                    val binding = groupEntity
                    item += TravelTimelineItem.groupHeader(groupEntity.groupTitle, groupIndex == 0)
                    binding.cardList.forEachIndexed { cardIndex, cardEntity ->
                        item += TravelTimelineItem.card(cardEntity, groupIndex == position && cardIndex == binding.cardList.lastIndex)
                    }
                }
                if (text.isNotEmpty()) {
                    val binding = text
                    item += TravelTimelineItem.viewAll(binding)
                }
                fragment.submitList(item)
                val position2 = context.binding
                // Posting defers the scroll to a later pass of the view's message queue instead of
                // running it now.
                position2.rvTravelList.post(TravelScrollRunnable(context, 0))
                AppHelper.logDebug("TRAVEl===>", "render page: $binding")
                // Identity check against the EMPTY state; only in that state is the waiting tip
                // also bound outside the list.
                if (context.travelViewModel.pageState.value === TravelPageState.EMPTY) {
                    context.bindWaitingTip(binding.waitingTravelTip)
                }
                context.binding.refreshLayout.finishRefresh()
            }
        }
    }
}
