/*
 * Runs a Runnable either at once or after a delay on the Android main thread through an RxJava
 * timer, and notifies an optional listener. scheduleDelayed calls onFinish before it schedules,
 * and runAction calls onStart after the action has run. disposeNow cancels a pending timer.
 */
package com.jaldavo.sdk.internal;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.PendingNotStartedException;

import java.util.concurrent.TimeUnit;
import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;

public class DelayedAction {

    public interface Listener {
        void onStart(DelayedAction delayedAction);

        void onFinish(DelayedAction delayedAction);
    }

    private Disposable disposable;
    private Listener listener;
    private Runnable action;

    public DelayedAction(Runnable action, Listener listener) {
        this(action);
        this.listener = listener;
    }

    public DelayedAction(Runnable action) {
        this.action = action;
    }

    void disposeNow() {
        // Does nothing when no timer has been scheduled.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * If the action throws PendingNotStartedException, the exception is swallowed and onStart is
     * skipped, because that call comes after the run call.
     */
    public void runAction() {
        try {
            action.run();
            if (listener != null) {
                listener.onStart(this);
            }
        } catch (PendingNotStartedException er) {
        }
    }

    void scheduleDelayed(long delayMs) {
        if (listener != null) {
            listener.onFinish(this);
        }
        // A zero delay runs the action on the calling thread and leaves any earlier disposable
        // unchanged.
        if (delayMs == 0) {
            runAction();
            return;
        }
        disposable = Completable
                .timer()
                .delay(delayMs, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(this::runAction);

    }
}
