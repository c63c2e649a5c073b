/*
 * Declares a factory that turns an AdFormat2 value into an EventSink2.
 */
package com.jaldavo.sdk.internal

interface AdapterFactory {
    fun createAdapter(type: AdFormat2): EventSink2
}
