package com.jaldavo.sdk.internal

/**
 * Adds no members; subclasses supply everything CoroutineScope2 requires.
 */
abstract class ScopeBase : CoroutineScope2
