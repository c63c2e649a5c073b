/*
 * Wraps a Runnable so it runs after a delay on the Android main thread, or at once for a delay of
 * 0, and notifies an optional listener when it is scheduled and after it runs. cancel disposes
 * only the timer; calling start() directly runs the task whatever the timer state.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class PendingRunnable {
    private Runnable mRunnable;
    private OnCompletedListener mListener;
    private Disposable mDisposable;

    public PendingRunnable(Runnable runnable) {
        mRunnable = runnable;
    }

    public PendingRunnable(Runnable runnable, OnCompletedListener listener) {
        this(runnable);
        mListener = listener;
    }

    void start(long delay) {
        // onStarted fires before scheduling, so a task with delay 0 is listed and then unlisted
        // within the same call.
        if (mListener != null)
            mListener.onStarted(this);

        if (delay == 0)
            start();
        else {
            mDisposable = Completable.complete()
                    .delay(delay, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(this::start);
        }
    }

    public void start() {
        mRunnable.run();
        if (mListener != null)
            mListener.onCompleted(this);
    }

    void cancel() {
        if (mDisposable != null)
            mDisposable.dispose();
    }

    public interface OnCompletedListener {
        void onStarted(PendingRunnable pendingRunnable);

        void onCompleted(PendingRunnable pendingRunnable);
    }
}
