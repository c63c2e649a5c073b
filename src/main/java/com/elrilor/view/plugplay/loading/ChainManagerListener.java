package com.elrilor.view.plugplay.loading;

import com.elrilor.view.plugplay.errors.AdException;
import com.elrilor.view.plugplay.models.AbstractCreative;
import com.elrilor.view.plugplay.models.ChainInfo;

import java.util.ArrayList;

/**
 * Implemented by AdQueueItem to receive the loaded creatives with chain info, or the failure from
 * the chain manager.
 */
public interface ChainManagerListener {
    /**
     * This method is called when the manager has succeeded in loading the ad chain.
     *
     * @param creatives Array of creative objects
     * @param info Chain info object
     */
    void chainManagerLoaded(ArrayList<AbstractCreative> creatives, ChainInfo info);

    /**
     * This method is called when the manager failed to load the ad chain.
     *
     * @param exception Exception throwing object
     */
    void chainManagerFailedToLoad(AdException exception);
}
