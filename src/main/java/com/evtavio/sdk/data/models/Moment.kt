/*
 * Internal value pairing a required amid with an optional custom event name.
 */
package com.evtavio.sdk.data.models

internal class Moment(
    val amid: String,
    val customEventName: String? = null
)
