/*
 * Callback with separate success and failure notifications, neither carrying data.
 */
package com.jaldavo.sdk.internal

interface ResultCallback4 {

    fun onComplete()

    fun onError()
}
