package com.ixvelia.welmevel.home

import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixvelia.welmevel.home.entity.SearchEntity
import com.ixvelia.welmevel.home.view.HomeBlockSearchView
import livedata.GlobalLiveData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The home search block scrolled out of the feed for over a second and back in still shows the
 * hints that arrive after it comes back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeSearchBlockReattachTest {
    @Test
    fun hintsArrivingAfterTheBlockComesBackAreShown() {
        // no located city: the block asks for no hints of its own, the list is handed to it below
        val location = GlobalLiveData.pendingLiveData
        GlobalLiveData.pendingLiveData = null
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        try {
            val list = FrameLayout(controller.get())
            controller.get().setContentView(list)
            val view = HomeBlockSearchView(controller.get(), null)
            list.addView(view)
            view.searchLiveData.value = listOf(SearchEntity(title = "Hotels in Tokyo"))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("Hotels in Tokyo", view.findViewById<TextView>(R.id.tv_search).text.toString())

            list.removeView(view)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
            list.addView(view)
            view.searchLiveData.value = listOf(SearchEntity(title = "Flights to Osaka"))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("Flights to Osaka", view.findViewById<TextView>(R.id.tv_search).text.toString())
        } finally {
            controller.pause().stop().destroy()
            GlobalLiveData.pendingLiveData = location
        }
    }
}
