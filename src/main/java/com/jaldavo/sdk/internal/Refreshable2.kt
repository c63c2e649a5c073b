package com.jaldavo.sdk.internal

import androidx.lifecycle.Lifecycle

internal interface Refreshable2 : Lifecycle {

    /**
     * Adds an on-demand refresh on top of the Lifecycle contract.
     */
    fun refresh()

}
