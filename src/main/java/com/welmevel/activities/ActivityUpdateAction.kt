package com.welmevel.activities

class ActivityUpdateAction : ActivityCallback {

    /**
     * Ignores event and context; every event triggers the same reload.
     */
    override fun actEvent(event: ActivityEvent, context: ActivityContext) {

        // Reloads the activity info in the background
        WelmeVelActivityManager.activityInfo()

    }
}
