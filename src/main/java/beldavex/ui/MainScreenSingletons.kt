/*
 * Holds three composable lambdas, each of which renders MainScreen with mainPreview and an empty
 * callback, so each lambda is created once on a shared object.
 */
package beldavex.ui

import androidx.compose.runtime.Composable
import com.evrito.feature.beldavex.presentation.main.mainPreview

internal object MainScreenSingletons {
    val mainScreenLambdaOne: @Composable () -> Unit =
        { MainScreen(mainPreview, {}) }

    val mainScreenLambdaTwo: @Composable () -> Unit =
        { MainScreen(mainPreview, {}) }

    val mainScreenLambdaThree: @Composable () -> Unit =
        { MainScreen(mainPreview, {}) }
}
