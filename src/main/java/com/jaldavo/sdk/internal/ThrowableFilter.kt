/*
 * Declares one predicate on a Throwable given a node.
 */
package com.jaldavo.sdk.internal

/**
 * 异常过滤器接口，用于判断某个 Throwable 是否应被处理
 */
internal interface ThrowableFilter {
    /**
     * As a member extension, it is callable only inside an implementer's scope.
     */
    fun Throwable.shouldHandle(composeNode: Any): Boolean
}
