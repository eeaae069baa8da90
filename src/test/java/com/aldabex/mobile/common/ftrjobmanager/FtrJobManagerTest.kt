package com.aldabex.mobile.common.ftrjobmanager

import functional.types.NoArgFunction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

/** The risk SDK's job manager: a built job runs its action; the builder's debug checks. */
class FtrJobManagerTest {
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @After
    fun tearDown() {
        FTRJobManager.instance.isDebug = false
    }

    @Test
    fun aBuiltJobRunsItsActionAndGivesItsValue() {
        val options = JobBuilder().apply {
            executable = JobAction(NoArgFunction { "sent" })
        }.build(scope)
        assertTrue(options.jobId.isNotEmpty())
        val result = runBlocking { asyncJob<Any?>(options) }
        assertEquals("sent", result.getOrNull())
    }

    @Test
    fun aJobWithoutActionFailsWithItsGeneratedId() {
        try {
            JobBuilder().build(scope)
            fail("no executable must fail")
        } catch (e: FTRJobManagerError.MissingExecutable) {
            assertTrue(e.jobTag!!.isNotEmpty())
        }
    }

    @Test
    fun debugModeRejectsADependencyNobodyRegistered() {
        FTRJobManager.instance.isDebug = true
        val builder = JobBuilder().apply {
            jobId = "upload"
            executable = JobAction(NoArgFunction { null })
            addConnectivityDependency(1000L)
            dependencies["nobody"] = DependencyRequirement("nobody")
        }
        try {
            builder.build(scope)
            fail("an unregistered dependency must fail in debug mode")
        } catch (e: FTRJobManagerError.UndefinedDependency) {
            assertEquals("nobody", e.identifier)
            assertEquals("upload", e.jobTag)
        }
    }
}
