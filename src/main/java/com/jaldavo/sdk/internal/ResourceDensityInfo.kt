package com.jaldavo.sdk.internal

/**
 * Resource density info.
 * @property density Density of the resource.
 */
class ResourceDensityInfo(
    private val packageName: String,
    private val resId: Int,
    val density: Int
) : SourceDescriptor.Metadata()
