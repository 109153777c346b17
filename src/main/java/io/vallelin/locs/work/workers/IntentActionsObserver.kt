/*
 * Turns broadcast intents whose action is in a given list into an RxJava Observable. Each
 * subscription registers its own receiver for those actions. Matching intents go to the emitter
 * from a ThreadUtils task. The receiver is unregistered when the subscription is disposed.
 * actionAfterCreate runs only after registration and the dispose hook are in place.
 */
package io.vallelin.locs.work.workers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import io.reactivex.Observable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Action
import io.vallelin.locs.utils.ThreadUtils
import io.vallelin.wireless.utils.tryOnNext

class IntentActionsObserver(val context: Context, val actions: List<String>) {

    fun observeIntents(actionAfterCreate: () -> Unit = { }): Observable<Intent> =
            Observable.create { emitter ->

                val receiverBroadcast = object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        // The check and the emission are handed to ThreadUtils.execute rather than
                        // done inside onReceive.
                        ThreadUtils.execute {
                            intent.action?.let {
                                // The action is checked against the list again, and intents with a
                                // null action are dropped.
                                if (actions.contains(it)) {
                                    emitter.tryOnNext(intent)
                                }
                            }
                        }
                    }
                }

                context.registerReceiver(receiverBroadcast, IntentFilter().apply {
                    actions.forEach { action ->
                        addAction(action)
                    }
                })

                // Unregister the receiver once the subscription is disposed
                emitter.setDisposable(Disposables.fromAction(Action {
                    context.unregisterReceiver(receiverBroadcast)
                }))

                // Because this runs last, anything it triggers is already seen by the registered
                // receiver.
                actionAfterCreate()
            }

}
