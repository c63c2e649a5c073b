/*
 * Runnable that stores the result of DeviceMetaData.getStorageSpace in the memoryCache field of
 * the given DeviceMetaData.
 */
package com.vallania.sdk.base.common.metadata;

public final class DeviceMetaDataRefreshTask implements Runnable {
    public final DeviceMetaData metaData;

    public DeviceMetaDataRefreshTask(DeviceMetaData metaData) {
        this.metaData = metaData;
    }

    @Override
    public final void run() {
        DeviceMetaData metaData = this.metaData;
        // getClass throws NullPointerException here when metaData is null, before any other work.
        metaData.getClass();
        metaData.memoryCache = DeviceMetaData.getStorageSpace();
    }
}
