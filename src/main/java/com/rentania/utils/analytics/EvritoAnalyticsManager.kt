package com.rentania.utils.analytics

import com.rentania.utils.ValueAction
import kotlinx.coroutines.coroutineScope

class EvritoAnalyticsManager {

    suspend fun getLevel() = 5

    /**
     * The callback receives the level before this function returns.
     */
    suspend fun getLevel(onEnd: ValueAction<Int>) {
        coroutineScope {
            onEnd.call(getLevel())
        }
    }
}
