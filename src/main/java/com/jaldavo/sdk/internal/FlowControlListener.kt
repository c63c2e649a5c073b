/*
 * Callback for flow-control window updates on a single stream or on the whole connection;
 * NoOpFlowControlListener ignores both kinds of update.
 */
package com.jaldavo.sdk.internal

interface FlowControlListener {
    fun onStreamWindowUpdate(streamId: Int, windowCounter: WindowCounter, bufferSize: Long)

    fun onConnectionWindowUpdate(windowCounter: WindowCounter)

    object NoOpFlowControlListener : FlowControlListener {
        override fun onStreamWindowUpdate(
            streamId: Int,
            windowCounter: WindowCounter,
            bufferSize: Long,
        ) = Unit

        override fun onConnectionWindowUpdate(windowCounter: WindowCounter) = Unit
    }
}
