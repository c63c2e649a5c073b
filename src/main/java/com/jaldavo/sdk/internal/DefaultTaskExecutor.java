/*
 * Process-wide TaskExecutor singleton that forwards disk-IO work, main-thread posts and
 * main-thread checks to a delegate, which starts as a DefaultTaskExecutorImpl. Two static Executor
 * adapters route through getInstance(), so code holding a plain Executor reaches the singleton's
 * current delegate.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public class DefaultTaskExecutor extends TaskExecutor {
    /**
     * Volatile so the unlocked first check in getInstance sees a fully built instance published by
     * another thread.
     */
    private static volatile DefaultTaskExecutor instance;
    @NonNull
    private final TaskExecutor defaultTaskExecutor = new DefaultTaskExecutorImpl();
    @NonNull
    private TaskExecutor delegate = defaultTaskExecutor;

    private DefaultTaskExecutor() {
    }

    @NonNull
    private static final Executor mainThreadExecutor = (runnable -> {
        DefaultTaskExecutor.getInstance().postToMainThread(runnable);
    });

    @NonNull
    private static final Executor diskIoExecutor = (runnable -> {
        DefaultTaskExecutor.getInstance().executeOnDiskIO(runnable);
    });

    @NonNull
    public static Executor getDiskIoExecutor() {
        return diskIoExecutor;
    }

    @NonNull
    public static DefaultTaskExecutor getInstance() {
        // Fast path without the lock; the locked second check makes sure only one instance is
        // created when threads race here.
        if (instance != null) {
            return instance;
        }
        synchronized (DefaultTaskExecutor.class) {
            if (instance == null) {
                instance = new DefaultTaskExecutor();
            }
        }
        return instance;
    }

    @Override
    public void executeOnDiskIO(@NonNull Runnable runnable2) {
        delegate.executeOnDiskIO(runnable2);
    }

    @Override
    public boolean isMainThread() {
        return delegate.isMainThread();
    }

    @Override
    public void postToMainThread(@NonNull Runnable runnable2) {
        delegate.postToMainThread(runnable2);
    }
}
