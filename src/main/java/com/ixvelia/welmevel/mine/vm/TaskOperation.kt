/*
 * Runs the member task operation for taskId on the IO dispatcher and waits for the result. Status
 * 200 hands response.message to r_2.X, while another status or a thrown error hands the message to
 * r_2.o. Every outcome except cancellation then posts a refreshMember TaskEvent on the default
 * EventBus.
 */
package com.ixvelia.welmevel.mine.vm

import com.ixvelia.welmevel.mine.entity.TaskEvent
import com.ixvelia.network.internal.DeferredRequest
import kotlin.text.r_2
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.CancellationException

/**
 * 任务功能
 */
internal suspend fun MineViewModel.taskOperationBody(scope: CoroutineScope, taskId: String) {
    try {
        // A child supervisor: cancelling scope cancels the request, while a failed request
        // surfaces only at await() and does not fail scope (as in Network.sendRequest).
        val supervisor = SupervisorJob(scope.coroutineContext[Job])
        val deferred = scope.async(Dispatchers.IO + supervisor) {
            taskOperationPost(
                "sea_shell/sea_whale_api/memberOperation/taskOperation", null
            ) { request -> taskOperationRequest(taskId, request) }
        }
        // Completing the child supervisor once the request ends matters because an active child
        // job would otherwise keep scope's job from completing.
        deferred.invokeOnCompletion { supervisor.complete() }
        val response = DeferredRequest(deferred).await()
        if (response.status == 200) {
            r_2.X(response.message)
            EventBus.getDefault().post(TaskEvent("refreshMember"))
        } else {
            r_2.o(response.message)
            EventBus.getDefault().post(TaskEvent("refreshMember"))
        }
    } catch (e: Throwable) {
        // Cancellation is rethrown so it reaches the caller instead of being shown as a task
        // failure and triggering a refresh.
        if (e is CancellationException) throw e
        e.printStackTrace()
        r_2.o(e.message)
        EventBus.getDefault().post(TaskEvent("refreshMember"))
    }
}
