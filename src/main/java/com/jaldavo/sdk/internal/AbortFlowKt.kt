/*
 * Rethrows this abort exception unless its owner is this exact object.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.flow.internal.AbortFlowException

@PublishedApi
internal fun AbortFlowException.checkOwner(owner: Any) {
    if (this.owner !== owner) throw this
}
