/*
 * Pairs a download item with the kind of change, state or progress, that Downloader posts on the
 * app event bus for subscribers.
 */
package com.rentania.utils.downloader;

public class DownloadItemEvent {
    private DownloadItem mItem;
    private DownloadItemEventType mType;

   public DownloadItemEvent(DownloadItem item, DownloadItemEventType type) {
       mItem = item;
       mType = type;
   }

    public DownloadItemEventType getType() {
        return mType;
    }

    public DownloadItem getDownloadItem() {
        return mItem;
    }

    enum DownloadItemEventType {
        UPDATE_STATE,
        UPDATE_PROGRESS
    }

}
