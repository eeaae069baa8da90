/*
 * Route action that, when run, starts the country-code loading and then the login-list fetch,
 * ignoring its context and params.
 */
package com.ixvelia.welmevel.initialize.action;

import actions.RouteAction;
import com.ixvelia.welmevel.initialize.config.CountryCodeConfig;
import com.ixvelia.welmevel.initialize.config.StartupConfig;
import contexts.ActionContext;
import params.ActionParams;

public final class LaunchInitAction implements RouteAction {

    @Override
    public void actEvent(ActionContext context, ActionParams params) {
        // This only starts background work, so the login-list fetch below does not wait for
        // country codes to arrive.
        CountryCodeConfig.loadCountryCodes();
        StartupConfig.fetchLoginList();
    }
}
