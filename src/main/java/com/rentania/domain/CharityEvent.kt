/*
 * Holds one charity event, with its dates and notification times as Calendar values.
 */
package com.rentania.domain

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
