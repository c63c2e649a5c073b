/*
 * Trace named ApiWebshopProduct, tagged with packageId; stop also records a success attribute.
 */
package com.rentania.utils

class WebshopProductEvent(val packageId: String) : PerformanceTraceWrapper("ApiWebshopProduct") {
    init {
        addAttribute("packageId", packageId)
    }

    fun stop(success: Boolean) {
        addAttribute("success", success.toString())
        stop()
    }
}
