package com.ixvelia.debugplugin

import android.app.Application
import android.content.pm.ApplicationInfo
import android.os.Looper
import app.context.ApplicationHolder
import org.robolectric.RuntimeEnvironment
import com.ixvelia.debugplugin.ui.activity.LogcatActivity
import com.ixvelia.welmevel.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import reader.LogcatReader
import java.time.Duration

/**
 * The log viewer as the debug menu opens it past its gate (a debuggable build): read lines reach
 * the list, the keyword filters it, save writes a file, clear empties it; the process picker
 * keeps one process. In a release build the debug tools' context refuses.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogcatViewerTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val heldApplication = ApplicationHolder.application

    @Before
    fun setUp() {
        LogcatReader.listener = null
        LogcatReader.buffer.clear()
        LogcatReader.pid = null
        ApplicationHolder.application = app
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
    }

    @After
    fun tearDown() {
        LogcatReader.listener = null
        app.applicationInfo.flags = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE.inv()
        LogcatReader.active = false
        LogcatReader.pid = null
        ApplicationHolder.application = heldApplication
    }

    private fun read(vararg lines: String) {
        lines.forEach { LogcatReader.deliver(LogcatReader.parse(it)!!) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private val lines = arrayOf(
        "12-16 21:40:22.123  1234  1240 W OkHttp: timeout on /hotel/list",
        "12-16 21:40:22.200  1234  1240 D Home: blocks loaded",
        "12-16 21:40:23.001  4321  4330 E Flight: search failed",
    )

    @Test
    fun keywordFiltersTheListSaveWritesItAndClearEmptiesIt() {
        val activity = Robolectric.buildActivity(LogcatActivity::class.java).setup().get()
        read(*lines)
        val list = activity.binding.lvLogLogcatList
        assertEquals(3, list.adapter!!.itemCount)

        activity.binding.etLogSearchInput.setText("HOTEL")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(listOf("OkHttp"), activity.adapter!!.data.map { it.tag })

        activity.binding.ivLogSave.performClick()
        val dir = app.getExternalFilesDir("Logcat")!!
        TestApp.waitFor("the save toast") { ShadowToast.getTextOfLatestToast() == "Logs saved" }
        val saved = dir.listFiles()!!.single { it.name.endsWith(".txt") }
        assertEquals("12-16 21:40:22.123  OkHttp  timeout on /hotel/list", saved.readText().trim())

        activity.binding.ivLogLogcatClear.performClick()
        assertEquals(0, list.adapter!!.itemCount)
        read(lines[1])
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun pickedProcessKeepsOnlyItsEntries() {
        val activity = Robolectric.buildActivity(LogcatActivity::class.java).setup().get()
        activity.binding.tvTag.performClick()
        activity.viewModel.selectProcess(0)
        val pid = android.os.Process.myPid().toString()
        read(*lines.map { it.replace("1234", pid) }.toTypedArray())
        assertEquals(listOf("OkHttp", "Home"), activity.adapter!!.data.map { it.tag })

        app.applicationInfo.flags = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE.inv()
        val error = assertThrows(IllegalArgumentException::class.java) { DebugPlugin.getAppContext() }
        assertEquals("can not invoke before with()!", error.message)
    }
}
