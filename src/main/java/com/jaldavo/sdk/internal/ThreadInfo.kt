package com.jaldavo.sdk.internal

/**
 * Gets the id of the current [Thread].
 */
val threadId: Long
    get() = Thread.currentThread().id

/**
 * Gets the name of the current [Thread].
 */
val threadName: String
    get() = Thread.currentThread().name
