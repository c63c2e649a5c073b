package com.jaldavo.sdk.internal

internal interface SessionStateProvider {
    fun isSessionActive(): Boolean
    val sessionStore: SubscribeInfo
}
