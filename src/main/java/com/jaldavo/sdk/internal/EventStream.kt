package com.jaldavo.sdk.internal

internal interface EventStream {
    fun getEvents(): ObservableFlow<LoginEvent>
    suspend fun emit(event: LoginEvent)
}
