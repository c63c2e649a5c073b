/*
 * When run, reads the string stored under key from the EventStore, then dispatches an
 * EventDispatchTask2 carrying this task and that string through EventDispatcher.
 */
package com.jaldavo.sdk.internal;

public final class TextLoadTask extends SafeRunnable3 {

    public final EventStore source;
    public final String key;
    public final ValueHolder4 callback;

    public TextLoadTask(EventStore source, String key, ValueHolder4 callback) {
        this.source = source;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        String str = source.read(key);
        EventDispatcher.dispatch(new EventDispatchTask2(this, str));
    }
}
