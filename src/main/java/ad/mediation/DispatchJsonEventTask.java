/*
 * Task that first submits a named QueuedEvent on the host's event queue through TaskExecutor, then
 * dispatches a second named event with an empty JSON object through the host.
 */
package ad.mediation;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONObject;

public final class DispatchJsonEventTask extends BaseTask {
    public final AdManager host;

    public DispatchJsonEventTask(AdManager host) {
        this.host = host;
    }

    @Override
    public final void execute() {
        EventQueue eventQueue = host.eventQueue;
        String eventName = StringFog.decrypt("", "");
        QueuedEvent event = new QueuedEvent(eventQueue, eventName);
        TaskExecutor.submit(event);

        host.dispatch(StringFog.decrypt("", ""), new JSONObject());
    }
}
