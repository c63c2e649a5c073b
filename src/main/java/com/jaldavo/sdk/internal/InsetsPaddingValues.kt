/*
 * Exposes a named, replaceable set of insets as padding values. The insets are held in an
 * observable state holder, so each calculate call reads the current value through it, and readers
 * see a replacement. Density and layout direction are ignored, so left and right map straight to
 * the insets' left and right.
 */
package com.jaldavo.sdk.internal

/**
 * A named [WindowInsets2] whose values are taken from the observable [insets].
 */
internal class InsetsPaddingValues(
    insets: Insets2,
    private val name: String
) : WindowInsets2 {
    /**
     * Backing state for the insets property; assigning insets replaces this state's value.
     */
    private val insetsState = mutableStateOf(insets)

    var insets: Insets2
        get() = insetsState.value
        set(value) { insetsState.value = value }

    /**
     * Layout direction is not used, so the left value stays on the left even in right-to-left
     * layouts.
     */
    override fun calculateLeftPadding(density: DensityConverter2, layoutDirection: LayoutDirection): Int =
        insets.left

    override fun calculateBottomPadding(density: DensityConverter2): Int =
        insets.bottom

    override fun calculateRightPadding(density: DensityConverter2, layoutDirection: LayoutDirection): Int =
        insets.right

    override fun calculateTopPadding(density: DensityConverter2): Int =
        insets.top

    /**
     * The name and the current insets are compared.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is InsetsPaddingValues) return false
        return name == other.name && insets == other.insets
    }

    /**
     * Hashes the name only, so replacing the mutable insets never changes the hash; equal objects
     * still share a name, which keeps this consistent with equals.
     */
    override fun hashCode(): Int =
        name.hashCode()

    override fun toString(): String =
        "$name(left=${insets.left}, top=${insets.top}, right=${insets.right}, bottom=${insets.bottom})"
}
