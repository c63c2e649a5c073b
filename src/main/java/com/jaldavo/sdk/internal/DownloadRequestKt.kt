/*
 * Builds a new download request from a frame, prefixing its url with the server string and
 * starting at zero downloaded bytes.
 */
package com.jaldavo.sdk.internal

internal fun FrameDto.toDownloadRequest(staticServer: String): DownloadRequest {
    return DownloadRequest(
        checksum = checksum,
        size = size,
        backupPath = backupPath,
        downloadPath = staticServer + url,
        downloadFolder = "",
        puzzleCode = puzzleCode,
        downloadedBytes = 0L
    )
}
