package com.ixvelia.welmevel.initialize.config;

import com.ixvelia.network.utils.CoroutineLauncher;

import kotlin.Result;
import kotlin.ResultKt;

import kotlinx.coroutines.L_2;

// 引导信息管理
// 启动配置管理
public abstract class StartupConfig {


    /**
     * Launches the same coroutine as LoginConfig.fetchLoginList. A throwable from the launch is
     * caught and its Result discarded.
     */
    public static void fetchLoginList() {
        try {
            CoroutineLauncher.launch(L_2.c, new LoginConfig$fetchLoginList$1$1(null));
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
    }

    /**
     * Same pattern for the guide info; a failed launch leaves no trace for the caller.
     */
    public static void fetchGuideInfo() {
        try {
            CoroutineLauncher.launch(L_2.c, new NewUserGuideConfig$fetchGuideInfo$1$1(null));
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
    }
}
