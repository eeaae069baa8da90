package com.ixvelia.welmevel

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * A phone's runtime always has a default handler for uncaught exceptions; the test JVM has none,
 * and Crashlytics (started by each test's app) then ends the whole JVM after recording one. This
 * gives the run a default handler that prints, as the JVM does without one. Named in the pom's
 * surefire configuration.
 */
class UncaughtExceptionListener : RunListener() {
    override fun testRunStarted(description: Description?) {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                System.err.println("Exception in thread \"${thread.name}\"")
                e.printStackTrace()
            }
        }
    }
}
