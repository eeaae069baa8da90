package app.tasks

import android.app.Activity
import app.locale2.LocaleChangeWatcher

/**
 * Work posted to the main thread when an activity resumes; kind 2: the language changed while the
 * activity was in the background, so it is recreated with the new language.
 */
class BrightnessResetRunnable(
    private val kind: Int,
    private val watcher: LocaleChangeWatcher,
    private val activity: Activity
) : Runnable {
    override fun run() {
        when (kind) {
            2 -> if (!activity.isFinishing) activity.recreate()
        }
    }
}
