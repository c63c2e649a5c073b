package com.jaldavo.sdk.internal

/**
 * Callback for a NorsaTia; the argument is never null in Kotlin.
 */
interface NorsaTiaListener {
    fun onNorsaTia(norsaTia: NorsaTia)
}
