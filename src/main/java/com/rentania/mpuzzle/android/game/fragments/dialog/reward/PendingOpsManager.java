/*
 * Runs delayed work that can be forced early or cancelled. runDelayed wraps the task in a
 * PendingRunnable whose listener adds it to mPendingRunnables when it is scheduled and removes it
 * when it finishes on its own. runNow disposes each listed task's timer and runs the task
 * immediately, and cancel drops them all without running them. mForceRunInProgress stops the
 * completion callback from editing the list while runNow iterates over it.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Позволяет отложить выполнение рабочего потока, при этом, если надо, можно ускорить выполнение
 */

public class PendingOpsManager {
    private final Object mLock = new Object();
    private List<PendingRunnable> mPendingRunnables = new ArrayList<>();
    private boolean mForceRunInProgress;
    private PendingRunnable.OnCompletedListener mListener = new PendingRunnable.OnCompletedListener() {
        @Override
        public void onStarted(PendingRunnable pendingRunnable) {
            synchronized (mLock) {
                mPendingRunnables.add(pendingRunnable);
            }
        }

        @Override
        public void onCompleted(PendingRunnable pendingRunnable) {
            synchronized (mLock) {
                // During runNow the iterator does the removal; removing here as well would break
                // that iteration.
                if (!mForceRunInProgress) {
                    pendingRunnable.cancel();//подчистить Rx, если поток выполнился
                    mPendingRunnables.remove(pendingRunnable);
                }
            }
        }
    };

    public void runDelayed(Runnable runnable, long delay) {
        PendingRunnable pendingRunnable = new PendingRunnable(runnable, mListener);
        pendingRunnable.start(delay);
    }

    public boolean isEmpty() {
        return mPendingRunnables.isEmpty();
    }

    public void runNow() {
        synchronized (mLock) {
            mForceRunInProgress = true;
            Iterator<PendingRunnable> iterator = mPendingRunnables.iterator();

            while (iterator.hasNext()) {
                PendingRunnable runnable = iterator.next();
                // The timer is disposed first so that the task cannot run a second time when its
                // delay ends.
                runnable.cancel();
                runnable.start();
                iterator.remove();
            }
            mForceRunInProgress = false;
        }
    }

    public void cancel() {
        synchronized (mLock) {
            Iterator<PendingRunnable> iterator = mPendingRunnables.iterator();

            while (iterator.hasNext()) {
                PendingRunnable runnable = iterator.next();
                runnable.cancel();
                iterator.remove();
            }
        }
    }
}
