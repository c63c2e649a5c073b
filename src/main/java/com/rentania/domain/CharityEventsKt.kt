/*
 * Looks up event configs by name in the charity events configuration and turns them into
 * CharityEvent models, with the map key used as the event name.
 */
package com.rentania.domain

import app.config.CharityEventConfig
import app.config.CharityEventsConfig
import com.rentania.utils.TimeUtils

/**
 * Uses the currentEvent name and is null when events has no entry for it.
 */
val CharityEventsConfig.currentEventConfig: Pair<String, CharityEventConfig>?
    get() = getEventConfig(currentEvent)

val CharityEventsConfig.currentEventModel: CharityEvent?
    get() = currentEventConfig?.toCharityEvent()

/**
 * Returns null when no event has that name; otherwise pairs the name with its config.
 */
fun CharityEventsConfig.getEventConfig(name: String): Pair<String, CharityEventConfig>? {
    return events[name]?.let { name to it }
}

/**
 * Every date, including each notification entry, goes through TimeUtils.createCalendar.
 */
fun CharityEventConfig.toCharityEvent(name: String): CharityEvent {
    return CharityEvent(
        name = name,
        skin = skin,
        startDate = TimeUtils.createCalendar(startDate),
        endDate = TimeUtils.createCalendar(endDate),
        category = category,
        packages = packages,
        notifications = notifications.map { TimeUtils.createCalendar(it) },
        oneLink = oneLink
    )
}

fun Pair<String, CharityEventConfig>.toCharityEvent(): CharityEvent = second.toCharityEvent(first)
