package com.ixvelia.welmevel.mine.vm

import com.ixvelia.welmevel.mine.entity.TaskEvent
import com.ixvelia.network.internal.DeferredRequest
import kotlin.text.r_2
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

/**
 * 任务功能
 */
internal suspend fun MineViewModel.taskOperationBody(scope: CoroutineScope, taskId: String) {
    try {
        val response = DeferredRequest(scope.async(Dispatchers.IO + SupervisorJob()) {
            taskOperationPost(
                "sea_shell/sea_whale_api/memberOperation/taskOperation", null
            ) { request -> taskOperationRequest(taskId, request) }
        }).await()
        if (response.status == 200) {
            // Success, non-200 and thrown errors all post the same refreshMember event; only the
            // r_2 call differs, and e.message may be null.
            r_2.X(response.message)
            EventBus.getDefault().post(TaskEvent("refreshMember"))
        } else {
            r_2.o(response.message)
            EventBus.getDefault().post(TaskEvent("refreshMember"))
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        r_2.o(e.message)
        EventBus.getDefault().post(TaskEvent("refreshMember"))
    }
}
