package com.jaldavo.sdk.internal

// Интерфейс для получения булевого значения при помощи корутины
internal interface SuspendBooleanProvider {
    /**
     * Lets an instance be called as provider(), only from a coroutine.
     */
    suspend operator fun invoke(): Boolean
}
