/*
 * Private singleton continuation with an empty coroutine context that ignores every value or
 * exception it is resumed with.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

private object EmptyContinuation : Continuation<Any?> {
  override val context: CoroutineContext = EmptyCoroutineContext

  override fun resumeWith(result: Result<Any?>) {
    // nothing.
  }
}
