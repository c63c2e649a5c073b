/*
 * Groups task parameters under one event type, keeping the source lowercased with English locale
 * rules.
 */
package com.jaldavo.sdk.internal

import java.util.Locale

internal class EventBatch(val eventType: EventType, source: String, val eventTaskParamsList: List<EventTaskParams>) {
    val source: String = source.lowercase(Locale.ENGLISH)
}
