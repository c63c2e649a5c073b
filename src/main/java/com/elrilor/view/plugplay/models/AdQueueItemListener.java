/*
 * Callbacks through which an AdQueueItem reports itself ready or failed, passing itself back.
 */
package com.elrilor.view.plugplay.models;

import com.elrilor.view.plugplay.errors.AdException;

public interface AdQueueItemListener {
    void adQueueItemIsReady(AdQueueItem adQueueItem);

    void adQueueItemFailedToLoad(AdException exception, AdQueueItem adQueueItem);
}
