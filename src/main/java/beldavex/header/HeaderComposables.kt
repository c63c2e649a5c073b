/*
 * Supplies three composable lambdas that each draw Header inside a Box aligned to the top start,
 * fed the shared mainPreview state. Each private renderer passes its own no-op handler by function
 * reference. Apart from that handler, the three render paths have identical bodies, so the lambdas
 * draw the same output.
 */
package beldavex.header

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.evrito.feature.beldavex.presentation.main.MainScreenEvent
import com.evrito.feature.beldavex.presentation.main.mainPreview

/**
 * Header render lambdas.
 *
 * Each one renders the header with the main preview state and ignores header events.
 */
internal object HeaderComposables {
    @Composable
    private fun renderHeaderDefault() {
        // The Box has no modifier, so it wraps Header and aligns it to the top-left of the space
        // it is given.
        Box(contentAlignment = Alignment.TopStart) {
            Header(
                state = mainPreview,
                onEvent = ::ignoreHeaderActionDefault
            )
        }
    }

    /**
     * Returning Unit drops every MainScreenEvent, so interacting with the rendered header changes
     * no state.
     */
    private fun ignoreHeaderActionDefault(event: MainScreenEvent) = Unit

    @Composable
    private fun renderHeaderAlt() {
        Box(contentAlignment = Alignment.TopStart) {
            Header(
                state = mainPreview,
                onEvent = ::ignoreHeaderActionAlt
            )
        }
    }

    private fun ignoreHeaderActionAlt(event: MainScreenEvent) = Unit

    @Composable
    private fun renderHeaderPlain() {
        Box(contentAlignment = Alignment.TopStart) {
            Header(
                state = mainPreview,
                onEvent = ::ignoreHeaderActionPlain
            )
        }
    }

    private fun ignoreHeaderActionPlain(event: MainScreenEvent) = Unit

    /**
     * The lambdas are built when the object initializes, and they are the only public way to reach
     * the private renderers.
     */
    val headerLambda1: @Composable () -> Unit = { renderHeaderDefault() }
    val headerLambda2: @Composable () -> Unit = { renderHeaderAlt() }
    val headerLambda3: @Composable () -> Unit = { renderHeaderPlain() }
}
