/*
 * Exposes ScopeHolder.scope through an internal top-level function, reading it on each call.
 */
package com.jaldavo.sdk.internal

internal fun getScope(): c24 = ScopeHolder.scope
