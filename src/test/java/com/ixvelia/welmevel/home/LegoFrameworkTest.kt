package com.ixvelia.welmevel.home

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.ixvelia.welmevel.home.adapter.LegoSingleItemAdapter
import com.ixvelia.welmevel.lego.ComponentEventBus
import com.ixvelia.welmevel.lego.ComponentLoader
import com.ixvelia.welmevel.lego.LegoRegistry
import com.ixvelia.welmevel.lego.event.BackTopEvent
import com.ixvelia.welmevel.lego.event.ScrollEvent
import com.ixvelia.welmevel.lego.view.CommentViewWrapperPro
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The rules the home blocks rest on: registration through ServiceLoader by @Component id, the
 * wrapper every block sits in, the list adapter that hosts one block (lifecycle, sticky search
 * block), and the component event bus.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LegoFrameworkTest {

    private fun activity() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun componentsAreRegisteredByTheirComponentIdOnlyOnce() {
        val app = RuntimeEnvironment.getApplication()
        ComponentLoader.registerComponents(app)
        val entries = LegoRegistry.entries
        assertTrue(entries["TestTextBlock"] is TestTextBlockComponent)
        // an implementation without @Component is loaded but not registered
        assertFalse(entries.values.any { it is TestUntaggedBlockComponent })
        val first = entries["TestTextBlock"]
        ComponentLoader.registerComponents(app)
        assertSame(first, LegoRegistry.entries["TestTextBlock"])
    }

    @Test
    fun wrapperAddsTopSpaceInDpAndShowsBottomMarginOnlyWhileVisible() {
        val activity = activity()
        val density = activity.resources.displayMetrics.density
        val wrapper = TestTextBlockComponent().onCreateComponent(activity, 5, 0) as CommentViewWrapperPro
        val child = wrapper.getChildAt(0) as TextBlockView
        assertEquals((density * 5 + 0.5f).toInt(), (child.layoutParams as ViewGroup.MarginLayoutParams).topMargin)
        // the block asks for a bottom margin, so the wrapper waits hidden until told to show
        assertEquals(android.view.View.GONE, wrapper.visibility)
        wrapper.setVisible(true)
        assertEquals(12, (wrapper.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin)
        wrapper.setVisible(false)
        assertEquals(0, (wrapper.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin)
        // binding the wrapper binds the block inside it
        val controller = RecordingController(activity)
        wrapper.bind(controller)
        assertSame(controller, child.bound)
    }

    @Test(expected = ClassCastException::class)
    fun aBlockNeedsALifecycleOwnerContext() {
        TestTextBlockComponent().onCreateComponent(RuntimeEnvironment.getApplication(), 0, 0)
    }

    @Test
    fun adapterPassesThePageLifecycleToTheBlockControllerAndReleasesItOnce() {
        val activity = activity()
        val owner = object : androidx.lifecycle.LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        val controller = RecordingController(owner)
        val adapter = LegoSingleItemAdapter("TestTextBlock", TestTextBlockComponent(), 0, 0,
            FrameLayout(activity), controller, owner)
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        assertEquals(listOf("create", "start", "resume", "pause", "stop", "destroy"), controller.calls)
        adapter.onDetachedFromRecyclerView(RecyclerView(activity))
        assertEquals(1, controller.calls.count { it == "destroy" })
        // one item whose id and view type follow the block type
        assertEquals(1, adapter.itemCount)
        assertEquals("TestTextBlock".hashCode().toLong(), adapter.getItemId(0))
    }

    @Test
    fun searchBlockMovesIntoTheStickyContainerAndBack() {
        val activity = activity()
        val sticky = FrameLayout(activity)
        val adapter = LegoSingleItemAdapter("HomeBlockSearch", TestSearchBlockComponent(), 0, 0,
            sticky, RecordingController(activity), activity)
        assertTrue(adapter.isSearchBlock)
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
        val group = holder.itemView as ViewGroup
        val block = group.getChildAt(0)

        // an update leaves the block in the list; the feed's readiness check, as it shows the container, moves it
        adapter.updateHeaderView()
        assertSame(block, group.getChildAt(0))
        assertEquals(0, sticky.childCount)
        assertTrue(adapter.isHeaderReady())
        assertSame(block, sticky.getChildAt(0))
        // a placeholder keeps the block's place in the list
        assertEquals(1, group.childCount)
        assertFalse(group.getChildAt(0) === block)

        assertTrue(adapter.restoreHeaderView())
        assertSame(block, group.getChildAt(0))
        assertEquals(0, sticky.childCount)
    }

    @Test
    fun eventBusDeliversToListenersOfTheExactEventClass() {
        val seen = mutableListOf<Any>()
        val onScroll: (ScrollEvent) -> Unit = { seen += it }
        ComponentEventBus.register(ScrollEvent::class, onScroll)
        val event = ScrollEvent(0, 40)
        ComponentEventBus.post(event)
        ComponentEventBus.post(BackTopEvent())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Any>(event), seen)
        ComponentEventBus.unregister(ScrollEvent::class, onScroll)
        ComponentEventBus.post(ScrollEvent(0, 80))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, seen.size)
    }

    @Test
    fun everyBuiltHomeBlockIsListedForServiceLoaderAndNoMissingOne() {
        // A block class is named (uncommented) in the services file exactly when it is built:
        // ServiceLoader fails on a listed class that is absent, and skips an unlisted one.
        val lines = javaClass.classLoader!!
            .getResources("META-INF/services/com.ixvelia.welmevel.lego.interfaces.ILegoComponent")
            .toList().flatMap { it.readText().lines() }.map { it.trim() }
        val enabled = lines.filter { it.isNotEmpty() && !it.startsWith("#") }.toSet()
        val named = lines.map { it.removePrefix("#").trim() }.filter { it.startsWith("com.") }
        assertTrue(named.size >= 18)
        for (name in named) {
            val built = runCatching { Class.forName(name, false, javaClass.classLoader) }.isSuccess
            assertEquals(name, built, name in enabled)
        }
    }
}
