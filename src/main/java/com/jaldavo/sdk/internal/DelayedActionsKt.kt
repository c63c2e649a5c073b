/*
 * Runs callbacks after a delay in milliseconds on the Android main thread, or after a chain of
 * Completables finishes in order. The Disposable is returned or added to a composite so the work
 * can be cancelled.
 */
package com.jaldavo.sdk.internal

import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

fun scheduleAfterDelay(delay: Long, onEnd: () -> Unit): Disposable {

    return Completable.timer(delay, TimeUnit.MILLISECONDS,
        AndroidSchedulers.mainThread())
        .subscribe { onEnd() }
}

fun addDelayedAction(
    delay: Long,
    compositeDisposable: CompositeDisposable,
    onEnd: () -> Unit
) {
    // Disposing or clearing the composite cancels the pending callback.
    compositeDisposable.add(scheduleAfterDelay(delay, onEnd))
}

/**
 * The callback runs only after every action has completed one after another, on the thread where
 * the last one completes.
 */
fun scheduleSequence(vararg actions: Completable, onEnd: () -> Unit): Disposable {

    return Completable.concatArray(*actions).subscribe { onEnd() }

}

fun addSequence(compositeDisposable: CompositeDisposable, vararg actions: Completable, onEnd: () -> Unit) {
    compositeDisposable.add(scheduleSequence(*actions) {
        onEnd()
    })
}
