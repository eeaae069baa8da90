package com.ixvelia.welmevel.initialize.action

import bridge.ActionData
import com.ixvelia.welmevel.initialize.config.CountryCodeCache
import com.ixvelia.welmevel.initialize.config.LoginConfig
import content.holder.ContextHolder
import urlroute.EventAction

class LaunchInitAction : EventAction {
    override fun actEvent(ctx: ContextHolder, bd: ActionData?) {
        // Both launch-time loads run here, country codes before the login list.
        CountryCodeCache.loadCountryCodes()
        LoginConfig.fetchLoginList()
    }

}
