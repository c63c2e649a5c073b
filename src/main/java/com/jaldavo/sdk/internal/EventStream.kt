/*
 * Contract for reading LoginEvent values as an ObservableFlow and for emitting them with a
 * suspending call.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.api.events.LoginEvent

internal interface EventStream {
    fun getEvents(): ObservableFlow<LoginEvent>
    suspend fun emit(event: LoginEvent)
}
