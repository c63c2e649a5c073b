package com.evtavio.sdk.managers

import android.content.Context
import com.evtavio.sdk.interfaces.managers.IClickthroughManager
import com.evtavio.sdk.interfaces.utility.IAMDebug
import com.evtavio.sdk.interfaces.utility.ISafeCall
import com.evtavio.sdk.services.exceptionhandler.ErrorHandler
import com.evtavio.sdk.services.exceptionhandler.UnknownError
import com.evtavio.sdk.utility.URLUtils

/**
 * This class handles banner clicks. It notifies the registered clickthrough listeners and opens the given URL.
 * If opening the URL fails, it logs and records the error.
 */
class ClickthroughManager(
    private val amDebug: IAMDebug,
    private val errorHandler: ErrorHandler
) : ISafeCall, IClickthroughManager {

    /**
     * Listeners receive the adUnitId and are called on every click whose URL is non-empty, before
     * the URL is opened.
     */
    override var onClickthroughPerformed: MutableList<(adUnitId: String?) -> Unit> = arrayListOf()

    @Throws(UnknownError::class)
    private fun openBannerUrl(context: Context, clickThroughUrl: String?, adUnitId: String?) {
        // Null and empty URLs both throw the same UnknownError. clickThrough catches it and
        // records it with code 600.
        clickThroughUrl?.let {
            if (clickThroughUrl.isNotEmpty()) {
                // Listeners run before opening, so they still fire if openURL then fails. A
                // throwing listener stops the URL from opening.
                onClickthroughPerformed.forEach { it(adUnitId) }
                URLUtils.openURL(context, clickThroughUrl)
            } else {
                throw UnknownError(errorMsg = "Clickthrough URL is null or empty.")
            }
        } ?: throw UnknownError(errorMsg = "Clickthrough URL is null or empty.")
    }

    /**
     * Handles a click on the clickthrough URL (which is returned from backend). Notifies the listeners
     * and opens the clickthrough URL.
     *
     * @param context Application context
     * @param clickThroughUrl URL for clickthrough call (returned from backend)
     * @param adUnitId Ad unit id passed to the clickthrough listeners
     */
    internal fun clickThrough(context: Context, clickThroughUrl: String?, adUnitId: String?) {
        // Every exception from the listeners or from opening the URL is logged and recorded, and
        // none reaches the caller.
        try {
            openBannerUrl(context, clickThroughUrl, adUnitId)
        } catch (e: Exception) {
            amDebug.log("Clickthrough request failed: ${e.message}")
            errorHandler.recordError(
                UnknownError(
                    600,
                    "Clickthrough request failed: ${e.message}"
                )
            )
        }
    }
}
