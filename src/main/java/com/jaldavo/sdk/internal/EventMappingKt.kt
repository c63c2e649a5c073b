/*
 * Looks up event configurations on an EventHolder by name and turns them into CongratsData.
 * findCurrentEventModel chains the steps: the current event name is looked up in events, paired
 * with its config, and mapped field by field, with date strings converted to calendars. An unknown
 * name gives null at the lookup, and that null passes straight through.
 */
package com.jaldavo.sdk.internal

import com.rentania.utils.CalendarUtils
import app.recipe.EventConfig

internal fun EventHolder.findCurrentEventConfig(): Pair<String, EventConfig>? {
    return findEventConfig(currentEvent)
}

internal fun EventHolder.findCurrentEventModel(): CongratsData? {
    return findCurrentEventConfig()?.toEventModel()
}

internal fun EventHolder.findEventConfig(name: String): Pair<String, EventConfig>? {
    val config = this.events.get(name) ?: return null
    return name to config
}


internal fun EventConfig.toEventModel(name: String): CongratsData {
    val skinId = this.skinId
    val startTimestamp = CalendarUtils.createCalendar(this.startDate)
    val endTimestamp = CalendarUtils.createCalendar(this.endDate)

    val category = this.category
    val packageInfos = this.packages

    // Each notification entry is converted on its own, keeping the order of the config's list.
    val notifications =
        this.notifications.map { CalendarUtils.createCalendar(it) }
    val oneLink = this.oneLink

    // The lookup name, not a field of the config, becomes the model's id.
    return CongratsData(
        id = name,
        skinId = skinId,
        startTime = startTimestamp,
        endTime = endTimestamp,
        category = category,
        congratsPackages = packageInfos,
        notifications = notifications,
        oneLinkURL = oneLink
    )
}

internal fun Pair<String, EventConfig>.toEventModel(): CongratsData {
    val id = this.first
    val eventConfig = this.second
    return eventConfig.toEventModel(id)
}
