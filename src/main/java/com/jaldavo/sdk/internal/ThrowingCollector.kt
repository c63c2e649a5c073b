/*
 * FlowCollector that fails with the given throwable on the first emitted value.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.flow.FlowCollector

class ThrowingCollector(@JvmField val throwable: Throwable) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = throw throwable
}
