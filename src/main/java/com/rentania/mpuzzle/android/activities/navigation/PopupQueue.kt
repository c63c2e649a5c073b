package com.rentania.mpuzzle.android.activities.navigation

import java.util.concurrent.PriorityBlockingQueue

/**
 * Queue of dialogs shown one at a time, with the highest priority shown first.
 */
interface PopupQueue {
    companion object {}


    /**
     * Restore the queue state from the supplied queue state object.
     *
     * @param popupQueueState The popup queue state to restore.
     */
    fun init(popupQueueState: DialogQueueState?)

    /**
     * Return the queue item that is currently being shown.
     *
     * @return The current queue item.
     */
    fun getCurrentItem(): DialogQueue.QueueItem?

    /**
     * Get an object representing the state of the current queue.
     *
     * @return The popup queue state object.
     */
    fun getState(): DialogQueueState

    /**
     * Add a dialog to the queue. The dialog will be displayed as soon as current dialog will be finished presentation.
     *
     * @param params   The dialog to add to the queue.
     * @param priority The priority queue item. The popup with the highest number is displayed first.
     */
    fun add(params: DialogRequest, priority: Int)


    /**
     * Call this method when you need to show a dialog. The
     * dialog will be displayed as soon as possible.
     *
     * @param params The dialog to display.
     */
    fun add(params: DialogRequest) {
        // 30 is the default priority. Items enqueued above it are shown first, and items below it
        // wait.
        add(params, 30)
    }


    /**
     * Sets the queue callback. This callback is notified about the current dialog
     * and is called by the queue when it has no items left to display.
     *
     * @param callback The queue callback to set.
     */
    fun setCallback(callback: DialogQueueListener?)

    /**
     * DialogQueue returns its backing queue here, so changes made through it affect which
     * dialog is shown next.
     */
    fun getQueue(): PriorityBlockingQueue<DialogQueue.QueueItem>

}
