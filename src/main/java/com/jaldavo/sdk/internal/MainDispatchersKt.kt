/*
 * Creates the main-thread coroutine dispatcher from a list of factories. If creation throws, the
 * failure goes to createMissingDispatcher, which rethrows the original cause; with no cause it
 * throws an IllegalStateException instead. isMissing reports whether a dispatcher's immediate is
 * an ExceptionHandlerContextElement.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.internal.MainDispatcherFactory

internal fun createMissingDispatcher(cause: Throwable? = null, errorHint: String? = null): ExceptionHandlerContextElement {
  // A non-null cause is rethrown as is, so callers see the original creation failure rather than a
  // generic error.
  if (cause != null) throw cause
  // Reached only with a null cause; this never returns, because missingMainDispatcherError always
  // throws.
  missingMainDispatcherError()
}

public fun MainDispatcher.isMissing(): Boolean = immediate is ExceptionHandlerContextElement

fun missingMainDispatcherError(): Nothing {
  throw IllegalStateException("Module with the Main dispatcher is missing. " +
          "Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' " +
          "and ensure it has the same version as 'kotlinx-coroutines-core'")
}

internal fun MainDispatcherFactory.tryCreateDispatcher(factories: List<MainDispatcherFactory>): MainDispatcher =
        try {
          createDispatcher(factories)
        } catch (cause: Throwable) {
          createMissingDispatcher(cause, hintOnError())
        }
