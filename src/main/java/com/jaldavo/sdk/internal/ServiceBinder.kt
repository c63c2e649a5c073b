package com.jaldavo.sdk.internal

/**
 * Callback through which a VelnoNixDialog is handed over for binding.
 */
interface ServiceBinder {

    fun bindService(service: VelnoNixDialog)
}
