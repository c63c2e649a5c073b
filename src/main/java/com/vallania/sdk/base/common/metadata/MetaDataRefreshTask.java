/*
 * Runnable that calls getConsentState on a DeviceMetaData and then clears its refreshing flag.
 */
package com.vallania.sdk.base.common.metadata;

public final class MetaDataRefreshTask implements Runnable {
    public final DeviceMetaData metaData;

    public MetaDataRefreshTask(DeviceMetaData metaData) {
        this.metaData = metaData;
    }

    @Override
    public final void run() {
        try {
            metaData.getConsentState();
        } finally {
            // In finally, so the flag is set back to false even when getConsentState throws.
            metaData.refreshing.set(false);
        }
    }
}
