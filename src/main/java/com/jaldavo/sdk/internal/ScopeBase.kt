package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope

/**
 * Adds no members; subclasses supply everything CoroutineScope requires.
 */
abstract class ScopeBase : CoroutineScope
