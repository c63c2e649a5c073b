/*
 * Gives JVM-static access to four default execution contexts: primary and secondary are read once
 * when the object initialises, while tertiary and fallback are fetched from their holders on every
 * call.
 */
package com.jaldavo.sdk.internal

object DefaultConfigs {
    private val primaryDefault: ExecutionContext = ColorDefaults.instance

    private val secondaryDefault: ExecutionContext = ShapeDefaults.instance

    @JvmStatic
    fun getPrimaryDefault(): ExecutionContext = primaryDefault

    @JvmStatic
    fun getSecondaryDefault(): ExecutionContext = secondaryDefault

    @JvmStatic
    fun getTertiaryDefault(): MainExecutionContext = SpacingDefaults.instance

    @JvmStatic
    fun getFallbackDefault(): ExecutionContext = FallbackDefaults.instance
}
