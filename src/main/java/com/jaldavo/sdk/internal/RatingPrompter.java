/*
 * Decides when to schedule a rating prompt, using the last prompt time kept in a SessionStore and
 * passing its two keys to PromptScheduler.
 */
package com.jaldavo.sdk.internal;

public class RatingPrompter
{
    private final SessionStore store;
    private final String key;
    private final String lastPromptKey;

    public RatingPrompter(SessionStore sessionStore, String trackingKey, String trackerKey)
    {
        super();
        this.store = sessionStore;
        this.key = trackingKey;
        this.lastPromptKey = trackerKey;
    }

    private void saveLastPromptTime(long stamp)
    {
        store.setLastPromptTime(stamp);
    }

    // Stores the first call time; afterwards schedules at most once every 7 days (for 30 days).
    public void maybePrompt()
    {
        long time = System.currentTimeMillis();
        long last = store.getLastPromptTime();

        // A stored 0 means no earlier call, so only the time is recorded.
        if (last == 0L)
        {
            saveLastPromptTime(time);
        }
        else if (time - last >= 604800000L)
        {
            // Saving first restarts the window: a call 8 days after the last one schedules, and a
            // call one day after that does not.
            saveLastPromptTime(time);

            PromptScheduler.schedule(key, lastPromptKey, 2592000000L);
        }
    }
}
