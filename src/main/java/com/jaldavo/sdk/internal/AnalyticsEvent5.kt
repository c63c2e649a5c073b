/*
 * Holds an analytics event's name and optional string parameter map.
 */
package com.jaldavo.sdk.internal

internal class AnalyticsEvent5(
    val name: String,
    val parameters: Map<String, String>?,
)
