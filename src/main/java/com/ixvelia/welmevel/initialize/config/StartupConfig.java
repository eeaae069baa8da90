/*
 * Starts startup fetches: the login list through a fresh LoginConfig, and guide info through a
 * coroutine on the IO dispatcher. Each entry point catches any Throwable so that a failure to
 * start never reaches the caller.
 */
package com.ixvelia.welmevel.initialize.config;

import com.ixvelia.network.utils.CoroutineLauncher;

import kotlin.ResultKt;

import kotlinx.coroutines.Dispatchers;

// 引导信息管理
// 启动配置管理
public abstract class StartupConfig {


    public static void fetchLoginList() {
        try {
            new LoginConfig().fetchLoginList();
        } catch (Throwable e) {
            // createFailure wraps the throwable in a Result failure value. That value is not kept,
            // so the error stops here.
            ResultKt.createFailure(e);
        }
    }

    public static void fetchGuideInfo() {
        try {
            CoroutineLauncher.launch(Dispatchers.getIO(), (scope, cont) -> FetchGuideInfoKt.fetchGuideInfo(scope, cont));
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
    }
}
