/*
 * Listener notified with an integer id when a stream becomes ready.
 */
package com.jaldavo.sdk.internal

interface StreamListener2 {
    fun onStreamReady(streamId: Int)
}
