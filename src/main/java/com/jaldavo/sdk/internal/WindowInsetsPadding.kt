/*
 * Holds one inset type's edge values in observable state and returns them as WindowInsets2 without
 * using density or layout direction. updateFromInsets refreshes both the insets and the visibility
 * state from a WindowInsets3 snapshot. Equality and hashCode depend only on type.
 */
package com.jaldavo.sdk.internal

internal class WindowInsetsPadding(
    private val type: Int,
    private val name: String
) : WindowInsets2 {

    private val insetsState = createMutableStateWithDefaults(EdgeInsets.EMPTY)

    val insets: EdgeInsets
        get() = insetsState.value

    override fun getLeft(density: DensityConverter2, layoutDirection: LayoutDirection): Int {
        return insets.left
    }

    override fun getTop(density: DensityConverter2): Int {
        return insets.top
    }

    override fun getRight(density: DensityConverter2, layoutDirection: LayoutDirection): Int {
        return insets.right
    }

    override fun getBottom(density: DensityConverter2): Int {
        return insets.bottom
    }

    fun setInsets(value: EdgeInsets) {
        insetsState.value = value
    }

    private fun setVisible(visible: Boolean) {
        visibleState.value = visible
    }

    fun updateFromInsets(windowInsetsCompat: WindowInsets3, typeMask: Int) {
        // A zero mask always updates; otherwise the update runs only if the mask shares a bit with
        // type. For example, type 2 with mask 6 gives 2 and updates, while mask 4 gives 0 and
        // skips.
        if (typeMask == 0 || (typeMask and type) != 0) {
            setInsets(windowInsetsCompat.getInsets(type))
            setVisible(windowInsetsCompat.isVisible(type))
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WindowInsetsPadding) return false

        return type == other.type
    }

    override fun hashCode(): Int {
        return type
    }

    override fun toString(): String {
        return "$name(${insets.left}, ${insets.top}, ${insets.right}, ${insets.bottom})"
    }

    private val visibleState = createMutableStateWithDefaults(true)
}
