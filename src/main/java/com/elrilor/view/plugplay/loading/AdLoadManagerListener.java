package com.elrilor.view.plugplay.loading;

import com.elrilor.view.plugplay.errors.AdException;
import com.elrilor.view.plugplay.models.AdForms;

/**
 * Receives either a displayable ad or the error that stopped it loading.
 */
public interface AdLoadManagerListener {
    /**
     * This method is called when ad is ready for a display
     *
     * @param ad Loaded ad object
     */
    void adReadyForDisplay(AdForms ad);

    /**
     * Method is called when ad failed to load ad
     *
     * @param exception Exception throwing object
     */
    void failedToLoadAd(AdException exception);
}
