package com.ixvelia.welmevel.initialize.action

import bridge.ActionData
import com.ixvelia.welmevel.initialize.config.CountryCodeCache
import com.ixvelia.welmevel.initialize.config.LoginConfig
import com.ixvelia.welmevel.initialize.config.RemoteConfigImpl
import com.ixvelia.welmevel.remoteconfig.RemoteConfigManager
import com.ixvelia.welmevel.remoteconfig.RemoteConfigSettings
import com.ixvelia.welmevel.remoteconfig.WelmeVelRemoteConfig
import content.holder.ContextHolder
import urlroute.EventAction

class LaunchInitAction : EventAction {
    override fun actEvent(ctx: ContextHolder, bd: ActionData?) {
        // Both launch-time loads run here, country codes before the login list.
        CountryCodeCache.loadCountryCodes()
        LoginConfig.fetchLoginList()
        // The module's remote config listener: appConfig/all into both stores their readers use.
        WelmeVelRemoteConfig.fetchConfig(RemoteConfigSettings(), RemoteConfigImpl())
        RemoteConfigManager.fetchConfig(RemoteConfigSettings(), RemoteConfigImpl())
        // A signed-in session is kept alive: the login service extends its token.
        java.util.ServiceLoader.load(service.LoginService::class.java).firstOrNull()?.extensionToken()
    }

}
