/*
 * Runs an action once it has been called a set number of times.
 */
package app.util2;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicInteger;

public class CountdownRunnable implements Runnable {

    private final Runnable action;
    private final AtomicInteger remaining;

    public CountdownRunnable(int remaining, @NonNull Runnable action) {
        this.action = action;
        this.remaining = new AtomicInteger(remaining);
    }

    @Override
    public void run() {
        // With 3, calls one and two leave 2 and 1 and return; the third reaches 0 and runs the
        // action, as does every later call; a start of 0 or less runs on the first call.
        if (remaining.decrementAndGet() > 0) return;
        action.run();
    }
}
