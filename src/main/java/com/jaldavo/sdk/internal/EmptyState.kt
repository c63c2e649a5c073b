/*
 * A single shared ScreenState with null fields, initial defaults, empty lists and a false flag.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Single

internal object EmptyState : ScreenState(null, null, null, null, StateDefaults.initial(), emptyList(), emptyList(), false, null)
