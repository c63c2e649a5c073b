/*
 * Helpers that run a callback after a millisecond timer or after several Completables have all
 * completed. Each one returns the Disposable or adds it to a CompositeDisposable, so the caller
 * can cancel it.
 */
package app.rx

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * The timer runs on the Android main thread, so onEnd runs there.
 */
fun delay(delay: Long, onEnd: () -> Unit): Disposable = Completable
        .timer(delay, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
        .subscribe { onEnd() }

/**
 * mergeArray completes only after every given Completable completes.
 */
fun waitAll(vararg actions: Completable, onEnd: () -> Unit): Disposable {
    return Completable.mergeArray(*actions)
            .subscribe { onEnd() }
}

fun waitAll(compositeDisposable: CompositeDisposable, vararg actions: Completable, onEnd: () -> Unit) {
    val dg = waitAll(*actions, onEnd = onEnd)
    compositeDisposable.add(dg)
}

/**
 * A distinct JVM name is needed because this extension compiles to the same signature as the
 * top-level overload it calls.
 */
@JvmName("waitAllOf")
fun CompositeDisposable.waitAll(vararg actions: Completable, onEnd: () -> Unit) =
    waitAll(this, *actions, onEnd = onEnd)

fun delay(delay: Long, compositeDisposable: CompositeDisposable, onEnd: () -> Unit) {
    val dg = delay(delay, onEnd)
    compositeDisposable.add(dg)
}
