/*
 * Abstract BaseTask that adds elapsedTime, count and completed. reset() clears them after
 * BaseTask's own reset, subclasses supply execute(), and Callback2 receives a finished task.
 */
package com.jaldavo.sdk.internal;

public abstract class TimedTask extends BaseTask {
    public long elapsedTime;
    public boolean completed;
    public int count;

    @Override
    public void reset() {
        super.reset();
        elapsedTime = 0;
        count = 0;
        completed = false;
    }

    public abstract void execute();

    public interface Callback2<S extends TimedTask> {
        void onFinished(S task);
    }
}
