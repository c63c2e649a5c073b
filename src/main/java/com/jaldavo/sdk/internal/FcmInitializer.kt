/*
 * Declares one no-argument initialization call that implementers provide.
 */
package com.jaldavo.sdk.internal

interface FcmInitializer {
    fun initFcmUtils()
}
