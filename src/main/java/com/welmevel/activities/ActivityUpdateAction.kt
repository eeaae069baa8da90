package com.welmevel.activities

import bridge.ActionData
import content.holder.ContextHolder
import urlroute.EventAction

class ActivityUpdateAction : EventAction {

    /**
     * Ignores event and context; every event triggers the same reload.
     */
    override fun actEvent(event: ContextHolder, context: ActionData) {

        // Reloads the activity info in the background
        WelmeVelActivityManager.activityInfo()

    }
}
