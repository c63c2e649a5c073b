package com.jaldavo.sdk.internal

import android.os.Bundle
import com.facebook.FacebookException
import com.facebook.internal.AppCall

/**
 * Defines the methods to implement to handle the success, error and cancel results of an [AppCall].
 */
abstract class CallbackHandler(private val appCallback: ResultCallback<*>?) {

    /**
     * Manages the Success results.
     *
     * @param appCall  the [AppCall] of the delegate.
     * @param results instance of [Bundle]`?`.
     */
    abstract fun handleSuccess(appCall: AppCall, results: Bundle?)

    /**
     * Manages the Errors.
     *
     * @param appCall the [AppCall] of the delegate.
     * @param error  instance of [FacebookException].
     */
    open fun handleError(appCall: AppCall, error: FacebookException) {
        // Does nothing when no callback was given. An override that skips super leaves the
        // callback without the error.
        appCallback?.onError(error)
    }

    /**
     * Manages the cancel event.
     *
     * @param appCall  the [AppCall] of the delegate.
     */
    open fun cancel(appCall: AppCall) {
        // Does nothing when no callback was given. An override that skips super leaves the
        // callback without the cancel.
        appCallback?.onCancel()
    }
}
