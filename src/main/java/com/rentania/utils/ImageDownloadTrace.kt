package com.rentania.utils

/**
 * Image download trace; add records outcome, attempt count, url and host, using a fixed label when
 * host is null.
 */
class ImageDownloadTrace : PerformanceTraceWrapper("ImageDownload") {
    fun add(success: Boolean, attempts: Int, url: String, host: String?) {
        addAttribute("success", success.toString())
        addAttribute("attempt", attempts.toString())
        addAttribute("url", url)
        addAttribute("host", host ?: "original url")
    }
}
