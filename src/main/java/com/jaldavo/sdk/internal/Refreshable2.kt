package com.jaldavo.sdk.internal

internal interface Refreshable2 : Lifecycle {

    /**
     * Adds an on-demand refresh on top of the Lifecycle contract.
     */
    fun refresh()

}
