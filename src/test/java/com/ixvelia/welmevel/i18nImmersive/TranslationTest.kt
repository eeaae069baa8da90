package com.ixvelia.welmevel.i18nImmersive

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import com.ixvelia.welmevel.i18nImmersive.floatview.FloatWindow
import com.ixvelia.welmevel.i18nImmersive.utils.I18nImmersiveUtils
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.mine.PartTestSupport
import com.ixvelia.welmevel.web.immersive.ImmersiveManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import kotlinx.coroutines.launch
import com.ixvelia.welmevel.i18nImmersive.dialog.ImmersiveLocaleDialog

/**
 * In-page translation: the floating button sits over the app's screens and follows show/hide;
 * choosing a language starts translating into it, and texts come back from the translation
 * service (the stand-in marks each text with the target language).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TranslationTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun floatingButtonFloatsOverScreensAndFollowsShowAndHide() {
        PartTestSupport.start(app)
        FloatWindow.with(app).setLayoutId(R.layout.layout_immersive_float).build()
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val decor = screen.window.decorView as ViewGroup
        val button = decor.getChildAt(decor.childCount - 1)
        assertEquals(View.GONE, button.visibility)
        FloatWindow.get().show()
        assertEquals(View.VISIBLE, button.visibility)
        assertTrue(FloatWindow.get().activity === screen)
        FloatWindow.get().hide()
        assertEquals(View.GONE, button.visibility)
    }

    @Test
    fun refreshLinkHidesTheButtonWhileTranslationIsSwitchedOff() {
        PartTestSupport.start(app)
        FloatWindow.with(app).setLayoutId(R.layout.layout_immersive_float).build()
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val decor = screen.window.decorView as ViewGroup
        val button = decor.getChildAt(decor.childCount - 1)
        FloatWindow.get().show()
        // the remote configuration has arrived: the route shows or hides the button again
        kotlin.reflect.full.a_2.T("i18n", "immersiveRefresh").start(app)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(View.GONE, button.visibility)
    }

    @Test
    fun floatingButtonOpensTheLanguageSheetWithTheServersLanguages() {
        PartTestSupport.start(app)
        PartTestSupport.backend()
        // the Application's start builds the floating button with its click
        val before = FloatWindow.get()
        @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
        kotlinx.coroutines.GlobalScope.launch { I18nImmersive.init(app) }
        TestApp.waitFor("the floating button") { FloatWindow.get() !== before }
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        FloatWindow.get().show()
        val decor = screen.window.decorView as ViewGroup
        TestApp.clearClickGuards()
        decor.getChildAt(decor.childCount - 1).performClick()
        val sheet = ShadowDialog.getLatestDialog() as ImmersiveLocaleDialog
        // the translation service's languages (the stand-in's, less the app's own)
        TestApp.waitFor("the languages") { sheet.dataList.value != null }
        assertTrue(sheet.dataList.value!!.map { it.key }.toString(), sheet.dataList.value!!.any { it.key == "zh-TW" })
        sheet.dismiss()
    }

    @Test
    fun textsAreTranslatedIntoTheChosenLanguage() {
        PartTestSupport.start(app)
        PartTestSupport.backend()
        // an open web page hears of the translation through the registered change listeners
        val page = WebView(app)
        ImmersiveManager.init(page)
        I18nImmersive.startTranslate("zh-TW")
        assertEquals("zh-TW", I18nImmersive.translateLocale)
        assertEquals("zh-TW", ImmersiveManager.getCurrentImmersiveLanguage())
        assertTrue(shadowOf(page).lastEvaluatedJavascript, shadowOf(page).lastEvaluatedJavascript.contains("\"type\":\"translate\",\"language\":\"zh-TW\""))
        var answer: Pair<String?, Map<String, String>>? = null
        I18nImmersiveUtils.textTran(listOf("Hello")) { lang, map -> answer = lang to map }
        TestApp.waitFor("translation") { answer != null }
        assertEquals("zh-TW", answer!!.first)
        assertEquals("[繁體中文] Hello", answer!!.second["Hello"])
        I18nImmersive.stopTranslate()
        assertEquals("", I18nImmersive.translateLocale)
        assertTrue(shadowOf(page).lastEvaluatedJavascript.contains("\"type\":\"reset\""))
        ImmersiveManager.onDestroy(page)
    }
}
