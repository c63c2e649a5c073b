package com.jaldavo.sdk.internal

/**
 * Checks this parallelism level for a positive value.
 */
public fun Int.checkParallelism() {
    // Zero and negative values throw IllegalArgumentException; 1 is the smallest accepted level.
    require(this >= 1) { "Expected positive parallelism level, but got $this" }
}

/**
 * Wraps this [TaskDispatcher] into a [NamedTaskDispatcher] that uses [name] as its name, or returns it as is when [name] is null.
 */
public fun TaskDispatcher.withOptionalName(name: String?): TaskDispatcher =
    if (name != null) NamedTaskDispatcher(this, name) else this
