/*
 * Records one image download as four logged values under the ImageDownload test; a null host is
 * logged as the text "original url".
 */
package com.jaldavo.sdk.internal

class ImageDownloadLogger : AbTest("ImageDownload") {
    fun logImageDownload(success: Boolean, attempts: Int, url: String, host: String?) {
        log("success", success.toString())
        log("attempt", attempts.toString())
        log("url", url)
        log("host", host ?: "original url")
    }
}
