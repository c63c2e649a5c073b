package com.jaldavo.sdk.internal

/**
 * Describes the action that must be executed in the coroutine scope.
 */
internal interface SuspendableAction {
    /**
     * This can only be called from a coroutine or another suspend function.
     */
    suspend fun execute()
}
