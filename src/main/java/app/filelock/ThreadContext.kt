/*
 * Exposes a ThreadLocal as a coroutine context element and reports the calling thread's id.
 */
package app.filelock

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.asContextElement

internal fun <T> ThreadLocal<T>.asContextElement(value: T): CoroutineContext.Element = asContextElement(value)

internal fun currentThreadId(): Long = Thread.currentThread().id
