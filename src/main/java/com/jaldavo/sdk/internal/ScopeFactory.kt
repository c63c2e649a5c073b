package com.jaldavo.sdk.internal

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Creates a scope on the immediate main dispatcher with a supervisor job.
 */
internal fun create(): CoroutineScopeWrapper = CoroutineScopeWrapper(
    try {
      // This throws when no main dispatcher is present, and the empty context then makes launches
      // run on Dispatchers.Default.
      Dispatchers.Main.immediate
    } catch (e: MigrationException) {
      // Or we fallback to default.
      EmptyCoroutineContext
    } catch (e: IllegalStateException) {
      // Or we fallback to default.
      EmptyCoroutineContext
    }.plus(SupervisorJob())
)
