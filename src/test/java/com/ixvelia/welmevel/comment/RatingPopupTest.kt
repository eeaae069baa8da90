package com.ixvelia.welmevel.comment

import android.app.Activity
import android.app.Application
import android.os.Looper
import app.login.clearLoginInfo
import app.login.setUserToken
import app.state.AppGlobals
import com.ixvelia.bridge.DWebView
import com.ixvelia.utils.process.ActivityStack
import com.ixvelia.web.WebViewWrapper
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.comment.dialog.CommentDialog
import com.ixvelia.welmevel.comment.dialog.InviteCommentDialog
import com.ixvelia.welmevel.web.jsapi.UtilsApi
import com.ixvelia.welmevel.widget.ToastManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * The rating popup as a web page asks for it (utils.showInviteEvaluatePopup -> route popup.comment):
 * the stand-in offers it to a member with a completed order, and the feedback typed in its comment
 * dialog is recorded by the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RatingPopupTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var backend: StubBackend
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        backend = TestApp.startBackend(app, signedIn = true)
        AppGlobals.appContext = app
        ToastManager.context = app
        setUserToken(backend.store().openSession(backend.store().userByLogin("51234567")))
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // the top activity, as the Application's lifecycle callbacks keep it
        ActivityStack.stack.activities.clear()
        ActivityStack.stack.activities.addFirst(activity)
    }

    @After
    fun tearDown() {
        ActivityStack.stack.activities.clear()
        clearLoginInfo()
        TestApp.stopBackend(backend)
    }

    private fun askFromThePage(pageType: String) {
        val web = WebViewWrapper(activity)
        web.addJavascriptObject(UtilsApi(activity, null, "https://app.travel.example/stub/h5/bridge", web), "utils")
        val page = shadowOf(web).getJavascriptInterface("_dsbridge") as DWebView.InnerJavascriptInterface
        page.call("utils.showInviteEvaluatePopup", """{"data":{"pageType":"$pageType"},"_dscbstub":"cb"}""")
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pageAsksForTheRatingPopupAndTheFeedbackIsRecorded() {
        askFromThePage("orderPage")

        TestApp.waitFor("the rating popup is shown") { (ShadowDialog.getLatestDialog() as? InviteCommentDialog)?.isShowing == true }
        val invite = ShadowDialog.getLatestDialog() as InviteCommentDialog
        assertEquals("POP-EVAL", invite.entity.configId)
        assertEquals("Could be better", invite.entity.opposite?.title)
        TestApp.waitFor("the shown popup is logged") { backend.store().received("popupLog").isNotEmpty() }

        invite.findViewById<android.view.View>(R.id.ll_comment)!!.performClick()
        val comment = ShadowDialog.getLatestDialog() as CommentDialog
        assertFalse(invite.isShowing)
        assertTrue(comment.isShowing)
        comment.binding.etComment.setText("More trains to Kyoto, please")
        comment.binding.tvComment.performClick()

        TestApp.waitFor("the comment dialog closes on the stand-in's answer") { !comment.isShowing }
        assertEquals("More trains to Kyoto, please", (backend.store().received("evaluation").single()["body"] as Map<*, *>)["content"])
    }
}
