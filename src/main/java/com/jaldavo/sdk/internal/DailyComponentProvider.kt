package com.jaldavo.sdk.internal

import daily.DailyComponent
import daily.DailyModule

/**
 * Implemented by the application. The daily puzzle screen casts the application context to this
 * interface and builds its component from the module passed in.
 */
interface DailyComponentProvider {
    fun createDailyComponent(module: DailyModule): DailyComponent
}
