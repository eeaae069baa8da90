package com.ixvelia.welmevel.infra

import android.app.Activity
import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import app.billing.ActivityLifecycleDispatcher
import com.ixvelia.utils.process.ActivityStack
import com.ixvelia.utils.process.ProcessLifecycleOwner
import com.ixvelia.welmevel.glb.screenshot.ScreenshotManager
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The lifecycle callbacks the start registers (TEOApplication: kind 2, GlobalBehaviorProvider:
 * kind 1): the process lifecycle follows the first/last visible activity, with the stop held back
 * 700 ms so a switch between two activities sends nothing; the screenshot target is the resumed one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProcessLifecycleTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val process = ActivityLifecycleDispatcher(2)
    private val screenshot = ActivityLifecycleDispatcher(1)
    private val savedRegistry = ProcessLifecycleOwner.registry

    private fun resetProcess() {
        ProcessLifecycleOwner.startedCount = 0
        ProcessLifecycleOwner.resumedCount = 0
        ProcessLifecycleOwner.firstStart = true
        ProcessLifecycleOwner.firstResume = true
        ActivityStack.stack.activities.clear()
        ScreenshotManager.activityRef = WeakReference(null)
    }

    @Before
    fun setUp() {
        resetProcess()
        ProcessLifecycleOwner.registry = LifecycleRegistry(ProcessLifecycleOwner.instance).apply {
            handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        }
        app.registerActivityLifecycleCallbacks(process)
        app.registerActivityLifecycleCallbacks(screenshot)
    }

    @After
    fun tearDown() {
        app.unregisterActivityLifecycleCallbacks(process)
        app.unregisterActivityLifecycleCallbacks(screenshot)
        resetProcess()
        ProcessLifecycleOwner.registry = savedRegistry
    }

    @Test
    fun processStopsOnlyWhenNoActivityComesBackWithin700ms() {
        val state = { ProcessLifecycleOwner.instance.lifecycle.currentState }
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        assertEquals(Lifecycle.State.RESUMED, state())
        assertSame(first.get(), ScreenshotManager.activityRef.get())

        // a second activity over the first: a switch, the process stays resumed
        first.pause()
        val second = Robolectric.buildActivity(Activity::class.java).setup()
        first.stop()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(Lifecycle.State.RESUMED, state())
        assertSame(second.get(), ScreenshotManager.activityRef.get())
        assertEquals(listOf(second.get(), first.get()), ActivityStack.stack.activities.toList())

        // the first one's late pause does not clear the second as the screenshot target
        screenshot.onActivityPaused(first.get())
        assertSame(second.get(), ScreenshotManager.activityRef.get())

        // the last one goes: paused and stopped only after the delay
        second.pause().stop()
        assertEquals(Lifecycle.State.RESUMED, state())
        assertNull(ScreenshotManager.activityRef.get())
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS)
        assertEquals(Lifecycle.State.CREATED, state())

        second.destroy()
        assertEquals(listOf(first.get()), ActivityStack.stack.activities.toList())
    }
}
