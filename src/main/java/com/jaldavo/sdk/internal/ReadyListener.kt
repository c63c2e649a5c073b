package com.jaldavo.sdk.internal

/**
 * A BaseView that can also receive an onReady callback.
 */
interface ReadyListener : BaseView {
    fun onReady()
}
