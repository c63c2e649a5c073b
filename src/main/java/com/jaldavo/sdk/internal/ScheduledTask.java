/*
 * When executed, passes the owner's parent.context.session.target to TaskHelper.handle; the
 * constructor keeps only the EventBus4.
 */
package com.jaldavo.sdk.internal;

public final class ScheduledTask extends SafeRunnable3 {
    public final EventBus4 owner;

    public ScheduledTask(EventBus4 eventBus4, EventPayload eventPayload, String str) {
        this.owner = eventBus4;
    }

    @Override
    public final void execute() {
        TaskHelper.handle(this.owner.parent.context.session.target);
    }
}
