package com.ixvelia.welmevel.order.travel

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.state.AppGlobals
import app.login.clearLoginInfo
import app.login.setUserToken
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.order.R
import com.ixvelia.welmevel.order.travel.dialog.TravelBusVoucherDialog
import com.ixvelia.welmevel.order.travel.dialog.TravelHotelContactDialog
import com.ixvelia.welmevel.order.travel.entity.TravelCardType
import com.ixvelia.welmevel.order.travel.entity.TravelTimelineItem
import com.ixvelia.welmevel.order.travel.fragment.TravelCardActionHandler
import com.ixvelia.welmevel.order.travel.fragment.TravelFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.backend.StubBackend

/**
 * The itinerary tab (TravelFragment) against the backend stand-in: a signed-in member's upcoming
 * trips as timeline cards of each kind (with the waiting-payment tip first and one end-of-timeline
 * card), the signed-out page, and the card actions (bus ride voucher, hotel contact sheet).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TravelItineraryTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var backend: StubBackend

    /** Hosts the tab the way the home screen does, with the app's Material theme family. */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    @Before
    fun setUp() {
        // as TEOApplication does: the image loader builds on the app context
        AppGlobals.appContext = app
        backend = TestApp.startBackend(app, signedIn = true)
    }

    @After
    fun tearDown() {
        clearLoginInfo()
        TestApp.stopBackend(backend)
    }

    private fun openItinerary(login: String?): TravelFragment {
        if (login == null) clearLoginInfo()
        else setUserToken(backend.store().openSession(backend.store().userByLogin(login)))
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = TravelFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun TravelFragment.cards(): List<TravelTimelineItem> =
        timelineAdapter.items.filter { it.card != null }

    @Test
    fun signedInMemberSeesTripsOfEachKind() {
        val fragment = openItinerary("51234567")
        TestApp.waitFor("journey cards") { fragment.cards().size >= 5 }
        val items = fragment.timelineAdapter.items
        assertEquals(
            setOf(TravelCardType.HOTEL, TravelCardType.BUS, TravelCardType.FLIGHT, TravelCardType.FERRY, TravelCardType.ACTIVITY),
            fragment.cards().map { it.card!!.cardType }.toSet()
        )
        // unpaid flight: the waiting-payment tip leads, then the destination card
        assertEquals(TravelTimelineItem.TYPE_UNAVAILABLE_NOTICE, items[0].itemType)
        assertEquals(TravelTimelineItem.TYPE_DESTINATION, items[1].itemType)
        // only the very last card closes the timeline, and the view-all row ends the list
        assertEquals(listOf(fragment.cards().last()), fragment.cards().filter { it.isLastInDestinationGroup })
        assertEquals(TravelTimelineItem.TYPE_VIEW_ALL, items.last().itemType)
        // trips come by date: the bus in 3 days is the first card
        assertEquals(TravelCardType.BUS, fragment.cards().first().card!!.cardType)
        assertEquals(View.VISIBLE, fragment.binding.rvTravelList.visibility)
        assertEquals(View.GONE, fragment.binding.layoutNoLogin.root.visibility)
        val hotel = fragment.cards().first { it.card!!.cardType == TravelCardType.HOTEL }.card!!.hotel!!
        assertEquals("2 nights", hotel.nights)
    }

    @Test
    fun trainTripShowsItsSeatsAndGate() {
        val fragment = openItinerary("0912345678")
        TestApp.waitFor("train card") { fragment.cards().any { it.card!!.cardType == TravelCardType.TRAIN } }
        val train = fragment.cards().first { it.card!!.cardType == TravelCardType.TRAIN }
        assertEquals(TravelTimelineItem.TYPE_TRAIN, train.itemType)
        assertEquals("Car 7 12A", train.card!!.train!!.passengerList.single().seatText)
        assertEquals("5", train.card!!.train!!.gateText)
        assertEquals("1h35m", train.card!!.train!!.routeInfo.durationText)
    }

    @Test
    fun signedOutPageAsksForLogin() {
        val fragment = openItinerary(null)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, fragment.binding.layoutNoLogin.root.visibility)
        assertEquals(fragment.getString(R.string.app_70001_itinerary_login_button), fragment.binding.layoutNoLogin.btnEmpty.text.toString())
        assertEquals(View.GONE, fragment.binding.rvTravelList.visibility)
        assertTrue(fragment.cards().isEmpty())
    }

    @Test
    fun cardActionsOpenVoucherAndHotelContact() {
        val fragment = openItinerary("51234567")
        TestApp.waitFor("journey cards") { fragment.cards().size >= 5 }
        val bus = fragment.cards().first { it.card!!.cardType == TravelCardType.BUS }.card!!
        TravelCardActionHandler(fragment, 0).invoke(bus, bus.buttonList.single { it.type == "ticketVoucher" })
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val voucher = ShadowDialog.getLatestDialog() as TravelBusVoucherDialog
        assertEquals("Scan to board", voucher.binding.tvTabScan.text.toString())
        assertEquals(2, voucher.tabs.size)
        voucher.dismiss()

        val hotel = fragment.cards().first { it.card!!.cardType == TravelCardType.HOTEL }.card!!
        TravelCardActionHandler(fragment, 0).invoke(hotel, hotel.buttonList.single { it.type == "contact" })
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val contact = ShadowDialog.getLatestDialog() as TravelHotelContactDialog
        val rows = contact.binding.layoutContentContainer
        assertEquals(2, rows.childCount)
        rows.getChildAt(0).findViewById<View>(R.id.tv_action).performClick()
        val dial = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+852 2123 4567", dial.data.toString())
    }
}
