/*
 * Holds a deeplink's target fragment class, its push origin and the tasks to run.
 */
package com.jaldavo.sdk.internal

open class DeeplinkActions(
    private val isFromPush: Boolean,
    val deeplinkClass: Class<out BaseFragment2>?,
    vararg val actions: Task2
)
