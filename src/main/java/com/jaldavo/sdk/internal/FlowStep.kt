/*
 * Names the two stages of a flow, START and FINISH.
 */
package com.jaldavo.sdk.internal

internal enum class FlowStep {
    START,
    FINISH
}
