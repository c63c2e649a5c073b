/*
 * Holds two composable lambdas that each call FinishScreen with a FinishState.Loaded built from a
 * title, three File arguments and a description string. Neither lambda takes parameters, so every
 * invocation renders identical content.
 */
package app.beldavex.finish

import androidx.compose.runtime.Composable
import com.evrito.feature.beldavex.presentation.finish.FinishState
import java.io.File

/**
 * Both lambdas render FinishScreen with the same fixed loaded state and differ only in
 * isTablet.
 */
object FinishScreenComposables {
    /**
     * Internal visibility keeps these lambdas usable only within the same module.
     */
    internal val finishScreenLambda: @Composable () -> Unit = {
        FinishScreen(
            FinishState.Loaded(
                "Anniversary pass",
                File(""),
                File(""),
                File(""),
                "description"
            ), isTablet = false
        )
    }
    internal val finishScreenCompletedLambda: @Composable () -> Unit = {
        FinishScreen(
            FinishState.Loaded(
                "Anniversary pass",
                File(""),
                File(""),
                File(""),
                "description"
            ), isTablet = true
        )
    }
}
