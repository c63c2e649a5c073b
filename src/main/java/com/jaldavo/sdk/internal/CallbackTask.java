/*
 * Wraps a TaskAction as a BaseTask, so that executing the task runs the action's perform method.
 */
package com.jaldavo.sdk.internal;

public final class CallbackTask extends BaseTask {

    public final TaskAction callback;

    public CallbackTask(TaskAction action) {
        super();
        this.callback = action;
    }

    @Override
    public final void execute() {
        this.callback.perform();
    }

}
