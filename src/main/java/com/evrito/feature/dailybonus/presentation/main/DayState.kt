/*
 * Three states a DayModel can hold, with LOCKED as the default.
 */
package com.evrito.feature.dailybonus.presentation.main

enum class DayState {
    LOCKED, AVAILABLE, CLAIMED
}
