/*
 * Contract for a participant in a coroutine select, with its context and hooks to claim a clause,
 * register cleanup on cancellation and resume.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.CoroutineContext

/**
 * Internal representation of a select instance.
 */
interface SelectInstance<in R> {
    val context: CoroutineContext
    fun trySelect(clauseObject: Any, result: Any?): Boolean
    fun disposeOnCancellation(disposableHandle: Releasable)
    fun completeResume(internalResult: Any?)
}
