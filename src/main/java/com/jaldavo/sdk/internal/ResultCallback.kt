/*
 * Receives exactly one of three outcomes: success with a typed result, cancellation, or an error.
 */
package com.jaldavo.sdk.internal

import com.facebook.FacebookException

interface ResultCallback<RESULT> {
    fun onSuccess(result: RESULT)

    fun onCancel()

    fun onError(error: FacebookException)
}
