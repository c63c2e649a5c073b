package ad.mediation;

import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class SendEventTask extends BaseTask {

    public final EventSender owner;
    public final String placement;
    public final JSONObject params;

    /**
     * Constructs an object with the specified parameters.
     *
     * @param   sender     instance of the {@link EventSender}.
     * @param   placement  passed on with the event.
     * @param   params     holds the event params.
     */
    public SendEventTask(
        final EventSender sender,
        final String placement,
        final JSONObject params
    ) {
        this.owner = sender;
        this.placement = placement;
        this.params = params;
    }

    /** {@inheritDoc} */
    @Override
    public final void execute() {
        final EventSender sender = this.owner;
        final String placement = this.placement;
        final JSONObject params = this.params;
        // Let every interceptor add its own values to the params
        for (Iterator iterator = new HashSet<>(sender.interceptors).iterator(); iterator.hasNext();) {
            EventInterceptor interceptor = (EventInterceptor) iterator.next();
            JSONObject extra = interceptor.intercept(placement, params);
            if (extra != null) {
                JsonUtils.merge(params, extra, false);
            }
        }
        // Move these keys out of the params into a separate object
        JSONObject meta = new JSONObject();
        try {
            String metaKey = EventKeys.META_KEY;
            meta.put(metaKey, params.remove(metaKey));
            String secondaryMetaKey = EventKeys.SECONDARY_META_KEY;
            meta.put(secondaryMetaKey, params.remove(secondaryMetaKey));
        } catch (JSONException e) {}
        sender.client.send(placement, params, meta, new SendCallback(sender, placement));
    }
}
