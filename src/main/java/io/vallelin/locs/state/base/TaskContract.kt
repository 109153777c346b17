package io.vallelin.locs.state.base

import com.google.android.gms.tasks.Task

/** Something registered and removed through Play services tasks. */
interface TaskContract<T> {

    fun provideRequestTask(): Task<T>

    fun provideRemovalTask(): Task<T>

    fun <R> awaitTask(task: Task<R>, timeoutMillis: Long, onSuccess: () -> Unit = {}, onError: (Throwable) -> Unit = {}) =
            TasksHelper.awaitTask(task, timeoutMillis, onSuccess, onError)
}
