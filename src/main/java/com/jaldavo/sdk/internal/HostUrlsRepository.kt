/*
 * Loads the intercept, main and partner hosts from the server and saves them to the store as https
 * URLs. The first execute call claims the work through the flag, and later calls return at once
 * even if that first load failed.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.atomic.AtomicBoolean
import com.evrito.api.XsfServer

class HostUrlsRepository(
    private val xsfServer: XsfServer,
    private val hostUrlsStorage: HostUrlStore
) : SuspendableAction {

    private val loadStarted = AtomicBoolean(false)

    private fun String.toHttpsUrl() = WebUrl.parse("https://$this")

    override suspend fun execute() {
        if (!loadStarted.compareAndSet(false, true)) {
            return
        }
        var saved = false
        try {
            val result = xsfServer.requestHostUrls()
            if (result.isSuccessful) {
                val hostUrls = HostUrls(
                    interceptUrl = result.interceptHost.toHttpsUrl(),
                    mainUrl = result.mainHost.toHttpsUrl(),
                    partnerUrl = result.partnerHost.toHttpsUrl()
                )
                Logger5.logger.debug("hostUrls success = $hostUrls")
                hostUrlsStorage.setHostUrls(hostUrls)
                saved = true
            } else {
                Logger5.logger.debug("hostUrls request is failed")
            }
        } catch (e: Exception) {
            Logger5.logger.error(e, "Failed to initialize hostUrls")
        } finally {
            // Runs on a failed response or on any exception before saving, so a load that did not
            // save leaves the store cleared rather than holding earlier URLs.
            if (!saved) {
                hostUrlsStorage.clearHostUrls()
            }
        }
    }

    companion object
}
