/*
 * Task that, when executed, passes its stored event to the dispatcher reached through the bus's
 * owner.
 */
package com.jaldavo.sdk.internal;

public final class EventDispatchTask extends SafeRunnable3 {
    public final EventBus4 bus;
    public final EventPayload event;

    public EventDispatchTask(EventBus4 eventBus, EventPayload eventPayload) {
        this.bus = eventBus;
        this.event = eventPayload;
    }

    @Override
    public final void execute() {
        this.bus.owner.dispatcher.dispatch(this.event);
    }
}
