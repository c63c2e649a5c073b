/*
 * Kinds of download events, each tied to a fixed integer id.
 */
package com.rentania.mpuzzle.android.market.downloader

enum class DownloadEventType(val id: Int) {
    PACKAGE_DOWNLOAD(1000),
    PACKAGE_DOWNLOAD_COMPLETE(1003),
    IMAGES_DOWNLOAD(1001),
    LOCAL_NOTIFIER(1002),
    DECORATED_PUSH(1004)
}
