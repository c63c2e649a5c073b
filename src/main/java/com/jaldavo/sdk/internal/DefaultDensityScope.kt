package com.jaldavo.sdk.internal


/**
 * A fallback [DensityScope] with unit density and left-to-right layout direction.
 */
internal object DefaultDensityScope : DensityScope {

    /**
     * Both factors are 1f, and the same instance is returned on each access.
     */
    override val density: DensityConverter2
        get() = UnitDensity
    override val layoutDirection: LayoutDirection
        get() = LayoutDirection.Ltr

    override val size: Long = Color2.Zero

    private val UnitDensity = density(1f, 1f)
}
