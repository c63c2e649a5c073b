/*
 * When executed, checks the stored event name. If the name is null or empty, it posts an
 * EventStoreTask with the owner's event store and two StringFog-decoded strings to the EventStore
 * handler. In every case it then dispatches a TextLoadedEvent holding the owner's callback holder
 * and that emptiness flag.
 */
package com.jaldavo.sdk.internal;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class EventDispatchTask2 extends SafeRunnable3 {
    public final TextLoadTask owner;

    public final String eventName;

    public EventDispatchTask2(TextLoadTask owner, String event) {
        this.owner = owner;
        this.eventName = event;
    }

    @Override
    public final void execute() {
        ValueHolder4 holder = owner.callback;
        boolean empty = TextUtils.isEmpty(this.eventName);
        if (empty) {
            EventStore eventStore = holder.value.appComponent.sdkModule.dependencies.eventStore;
            String first = StringFog.decrypt("", "");
            String second = StringFog.decrypt("", "");
            EventStore.getHandler().post(new EventStoreTask(eventStore, first, second));
        }
        EventDispatcher.dispatch(new TextLoadedEvent(holder, empty));
    }
}
