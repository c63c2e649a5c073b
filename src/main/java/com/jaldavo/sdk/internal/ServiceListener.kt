/*
 * Single-method callback that receives an SdkService through onServiceReady.
 */
package com.jaldavo.sdk.internal

interface ServiceListener {
    fun onServiceReady(service: SdkService)
}
