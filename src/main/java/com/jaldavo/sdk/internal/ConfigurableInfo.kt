/*
 * Abstract base holding a private InspectorInfo receiver lambda that subclasses pass in.
 */
package com.jaldavo.sdk.internal

internal abstract class ConfigurableInfo(
    private val info: InspectorInfo.() -> Unit
)
