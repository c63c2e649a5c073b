/*
 * Payload-free result callback, with one method for success and one for failure.
 */
package com.jaldavo.sdk.internal

interface Callback3 {
    fun onSuccess()
    fun onFailure()
}
