package app.events

import app.net.ResultCallback
import com.aldabex.mobile.common.ftrjobmanager.DependencyRequirement
import com.aldabex.mobile.common.ftrjobmanager.FTRJobManager
import com.aldabex.mobile.common.ftrjobmanager.JobAction
import com.aldabex.mobile.common.ftrjobmanager.JobBuilder
import com.aldabex.mobile.fortersdk.SdkState
import functional.types.NoArgFunction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/**
 * The fraud SDK's state gate, as SdkController registers it: a debug-mode job that requires
 * "sdk_state_dependency" runs only once the SDK state becomes ACTIVE.
 */
class SdkStateGateTest {
    private val manager = FTRJobManager.instance

    @Before
    fun setUp() {
        SdkStateHolder.setState(SdkState.STARTING)
        manager.isDebug = true
        manager.dependencies["sdk_state_dependency"] = SdkStateDependency(SdkStateHolder)
    }

    @After
    fun tearDown() {
        manager.dependencies.remove("sdk_state_dependency")
        manager.isDebug = false
        SdkStateHolder.setState(SdkState.DESTROYED)
    }

    @Test
    fun aGatedJobWaitsForTheActiveState() {
        val sent = ArrayList<Any?>()
        val options = JobBuilder().apply {
            dependencies["sdk_state_dependency"] = DependencyRequirement("sdk_state_dependency")
            executable = JobAction(NoArgFunction { sent.add("event"); "done" })
        }.build(CoroutineScope(Dispatchers.Unconfined))
        val results = ArrayList<Any?>()
        manager.launch(options, null, ResultCallback { results.add(it) })

        SdkStateHolder.setState(SdkState.ERROR)
        assertTrue("nothing runs before the SDK is active", sent.isEmpty())

        SdkStateHolder.setState(SdkState.ACTIVE)
        assertEquals(listOf("event"), sent)
        assertEquals(listOf("done"), results)
    }
}
