package com.qualerel.urlroute.core.interceptor;

/**
 * Base of the app's route interceptors (login, needLogin, reinit, routeMonitor, webNeedLogin,
 * globalinit); the chain creates them by class through a no-arg constructor.
 */
public abstract class BaseInterceptor extends Interceptor2 {
}
