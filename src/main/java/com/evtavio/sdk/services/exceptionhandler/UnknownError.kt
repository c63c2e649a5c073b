/*
 * Fallback BaseEvtavioError with code 600 and an optional message.
 */
package com.evtavio.sdk.services.exceptionhandler

internal data class UnknownError(
    override val code: Int = 600,
    override var message: String? = null
): BaseEvtavioError()
