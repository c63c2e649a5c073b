package com.jaldavo.sdk.internal

interface ServiceListener2 {
    /**
     * The bound service arrives typed as ObdeVikFragment.
     */
    fun onServiceBound(service: ObdeVikFragment)
}
