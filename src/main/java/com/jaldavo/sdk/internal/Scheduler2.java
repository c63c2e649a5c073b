/*
 * Runs a Runnable either now or after a delay, and postDelayed is a shorthand for schedule with
 * the delay given in milliseconds.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

public interface Scheduler2 {
    void post(@NonNull Runnable command);

    void execute(@NonNull Runnable command);


    void schedule(@NonNull Runnable command, long delay, @NonNull TimeUnit timeUnit);

    /**
     * Schedules the command after the given delay in milliseconds.
     */
    default void postDelayed(@NonNull Runnable command, long delay) {
        schedule(command, delay, TimeUnit.MILLISECONDS);
    }

}
