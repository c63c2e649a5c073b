package com.jaldavo.sdk.internal

class ThrowingCollector(@JvmField val throwable: Throwable) : FlowCollector2<Any?> {
    /**
     * Every emit throws the stored throwable, so collection stops at the first value.
     */
    override suspend fun emit(value: Any?) = throw throwable
}
