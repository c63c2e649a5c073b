/*
 * Tracks whether a drawer is open or closed through an AnchoredState and exposes its value, its
 * offset and a close animation. It can also be saved and restored. The density field must be set
 * before any threshold is evaluated.
 */
package com.jaldavo.sdk.internal

internal class DrawerState constructor(
    initialValue: OpenClosedState,
    confirmStateChange: (OpenClosedState) -> Boolean
) {
    /**
     * Both thresholds ignore their input and read the density, so they throw
     * IllegalArgumentException until density is assigned.
     */
    internal val anchoredState = AnchoredState(
        initialValue = initialValue,
        positionalThreshold = { totalDistance: Float ->
            val density = this@DrawerState.requireDensity()
            with(density) { DrawerDefaults.openOffsetDp.dpToPx() }
        },
        velocityThreshold = {
            val density = this@DrawerState.requireDensity()
            with(density) { DrawerDefaults.closedOffsetDp.dpToPx() }
        },
        animationSpec = DrawerDefaults.animationSpec(),
        confirmStateChange = confirmStateChange
    )

    val currentValue: OpenClosedState
        get() {
            return anchoredState.currentValue
        }

    val isOpen: Boolean
        get() = currentValue == OpenClosedState.Open

    val offset: Float
        get() = anchoredState.offset

    suspend fun close() {
        anchoredState.animateTo(OpenClosedState.Closed)
    }

    internal var density: DensityConverter2? = null

    private fun requireDensity() = requireNotNull(density) {
        "The density on DrawerState ($this) was not set. Did you " +
                "use DrawerState with the Drawer composable?"
    }

    companion object {
        /**
         * Saves only the current value. A restored state gets the given callback but no density,
         * so density must be set again.
         */
        fun saver(confirmStateChange: (OpenClosedState) -> Boolean):
                SaveableConverter<DrawerState, OpenClosedState> = SaverFactory.create(
            save = { it.currentValue },
            restore = { DrawerState(it, confirmStateChange) }
        )
    }
}
