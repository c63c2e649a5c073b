/*
 * Immutable record of a charity event: date range, category, package list, notification times and
 * link.
 */
package com.jaldavo.sdk.internal

import java.util.Calendar

data class CharityEvent(
    val name: String,
    val skin: Int,
    val startDate: Calendar,
    val endDate: Calendar,
    val category: Int,
    val packages: List<String>,
    val notifications: List<Calendar>,
    val oneLink: String
)
