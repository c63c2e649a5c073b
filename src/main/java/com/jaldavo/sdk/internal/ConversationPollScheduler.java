package com.jaldavo.sdk.internal;

public class ConversationPollScheduler {

    private final PollController pollController;
    private final ConversationStore conversationStore;

    /**
     * Initialize a poll scheduler with its dependencies.
     * @param pollController Controller that manages a background polling loop.
     * @param conversationStore Object to access updated conversation information.
     */
    public ConversationPollScheduler(PollController pollController, ConversationStore conversationStore) {
        this.pollController = pollController;
        this.conversationStore = conversationStore;
    }

    /**
     * Sets up a background polling loop.
     */
    public synchronized void startPolling() {
        boolean shouldPoll = conversationStore.shouldPoll();
        boolean pushSynced = conversationStore.isPushSynced();
        if (shouldPoll && !pushSynced) {
            Log2.log("ConvPolr", "Starting poller.");
            pollController.start();
        } else {
            Log2.log("ConvPolr", "Not starting poller, shouldPoll: " + shouldPoll + ",  push synced: " + pushSynced);
        }
    }

    /**
     * Removes the background polling loop.
     */
    public synchronized void stopPolling() {
        Log2.log("ConvPolr", "Stopping poller.");
        pollController.stop();
    }
}
