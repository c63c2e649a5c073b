package com.jaldavo.sdk.internal

/**
 * Singleton LoadingContent state with a zero timeout and a fixed name in toString.
 */
internal object EmptyContent : ContentState.LoadingContent() {
    override val timeout: Long = 0L

    override fun toString(): String = "EmptyContent"
}
