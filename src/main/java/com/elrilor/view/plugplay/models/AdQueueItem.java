/*
 * Wraps one ad load for a queue. It builds a ChainManager with itself as the listener and starts
 * it with the stored configuration through load. It then turns the manager's callbacks into
 * AdQueueItemListener calls that hand back this item. On success it keeps the chain info and
 * creative list and adds a qualifying creative to its AdForms pod; on failure it forwards the
 * exception.
 */
package com.elrilor.view.plugplay.models;

import android.content.Context;

import com.elrilor.view.plugplay.errors.AdException;
import com.elrilor.view.plugplay.loading.ChainManager;
import com.elrilor.view.plugplay.loading.ChainManagerListener;
import com.elrilor.view.plugplay.utils.logger.OXLog;

import java.util.ArrayList;

public class AdQueueItem implements ChainManagerListener {
    public static final String TAG = AdQueueItem.class.getSimpleName();

    private ArrayList<AbstractCreative> creatives;
    private AdConfiguration config;
    private ChainManager chainManager;
    private AdQueueItemListener adQueueItemListener;

    /**
     * Created with the item so chainManagerLoaded can add to its pod directly.
     */
    public AdForms ad = new AdForms();
    public ChainInfo chainInfo;

    /**
     * All three arguments are required; a null one throws AdException before any field is set, so
     * no ChainManager is created for a rejected item.
     */
    public AdQueueItem(Context context, AdConfiguration config, AdQueueItemListener adQueueItemListener) throws AdException {
        if (context == null) {
            throw new AdException("SDK internal error", "Context is null");
        }
        if (config == null) {
            OXLog.error(TAG, "AdConfiguration can not be null in AdQueueItem");
            throw new AdException("SDK internal error", "AdConfiguration is null");
        }
        if (adQueueItemListener == null) {
            OXLog.error(TAG, "AdQueueItemListener can not be null in AdQueueItem");
            throw new AdException("SDK internal error", "AdQueueItemListener is null");
        }

        this.config = config;
        // Passing this makes the manager report back through chainManagerLoaded and
        // chainManagerFailedToLoad.
        this.chainManager = new ChainManager(context, this);
        this.adQueueItemListener = adQueueItemListener;
    }

    /**
     * Starts the chain load with the stored configuration; the outcome comes through the
     * ChainManagerListener methods, not as a return value.
     */
    public void load() throws AdException {
        if (chainManager != null) {
            chainManager.loadAdChain(config);
        }
    }

    @Override
    public void chainManagerLoaded(ArrayList<AbstractCreative> adArray, ChainInfo info) {
        chainInfo = info;
        // Assigned before the listener is notified, so getCreatives inside adQueueItemIsReady
        // returns this chain's list.
        this.creatives = adArray;

        // Only the first Master creative with sequence number 1 enters the pod. The listener is
        // called once for it, and a chain with none never reports ready or failed.
        for (AbstractCreative creative : adArray) {
            if (creative.model.displayType == CreativeModel.DisplayType.Master && creative.model.sequenceNumber == 1) {
                ad.pod.add(creative);
                adQueueItemListener.adQueueItemIsReady(this);
                break;
            }
        }
    }

    @Override
    public void chainManagerFailedToLoad(AdException exception) {
        // Passes this along so a listener handling several items can tell which one failed.
        adQueueItemListener.adQueueItemFailedToLoad(exception, this);
    }

    public ArrayList<AbstractCreative> getCreatives() {
        return creatives;
    }

    public void destroy() {
        if (chainManager != null) {
            chainManager.destroy();
        }
    }
}
