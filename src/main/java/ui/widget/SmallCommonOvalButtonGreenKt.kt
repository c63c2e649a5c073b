/*
 * Chooses a LoadingCommonButton type from isCommon and passes every other argument through
 * unchanged.
 */
package ui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * By default the button has an empty label, is enabled and not loading, and its click does
 * nothing.
 */
@Composable
fun SmallCommonOvalButtonGreen(
    isCommon: Boolean,
    modifier: Modifier = Modifier,
    text: String = "",
    enabled: Boolean = true,
    isLoading: Boolean = false,
    onClick: () -> Unit = {}
) {
    // True selects ButtonType.COMMON and false selects ButtonType.SMALL; both branches forward
    // identical modifier, text, enabled, loading and click arguments.
    if (isCommon) {
        LoadingCommonButton(
            buttonType = ButtonType.COMMON,
            modifier = modifier,
            text = text,
            enabled = enabled,
            loading = isLoading,
            onClick = onClick
        )
    } else {
        LoadingCommonButton(
            buttonType = ButtonType.SMALL,
            modifier = modifier,
            text = text,
            enabled = enabled,
            loading = isLoading,
            onClick = onClick
        )
    }
}
