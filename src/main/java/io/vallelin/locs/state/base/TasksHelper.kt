/*
 * Blocks on a Play services Task with a time limit and reports the result only through the success
 * or error callbacks.
 */
package io.vallelin.locs.state.base

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import io.vallelin.locs.common.utils.SafeActionUtils
import java.util.concurrent.TimeUnit

object TasksHelper {

    fun <TASK_RESULT> awaitTask(
            task: Task<TASK_RESULT>,
            timeoutMillis: Long,
            onSuccess: () -> Unit = {},
            onError: (Throwable) -> Unit = {}
    ) {
        SafeActionUtils.tryCatchTasksAwait({
            Tasks.await(task, timeoutMillis,
                    TimeUnit.MILLISECONDS)
            // Tasks.await can return for a task that finished but failed, so success is checked
            // before choosing a callback.
            if(task.isSuccessful) {
                onSuccess()
            } else {
                onError(Throwable("Task failed $task"))
            }
        }, { throwable -> onError(throwable)})
    }

}
