/*
 * Wraps LoadingCommonButton and picks its COMMON or SMALL size from isCommonSize, passing every
 * other argument through unchanged.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.widget.LoadingCommonButton

@Composable
internal fun SmallOvalButton(
    isCommonSize: Boolean,
    modifier: Modifier = Modifier,
    text: String = "",
    enabled: Boolean = true,
    isLoading: Boolean = false,
    onClick: () -> Unit = {},
) {
    // The two calls differ only in size, so any parameter added later has to be forwarded in both
    // branches.
    if (isCommonSize) {
        LoadingCommonButton(
            size = PieceSize.COMMON,
            onClick = onClick,
            modifier = modifier,
            text = text,
            enabled = enabled,
            isLoading = isLoading,
        )
    } else {
        LoadingCommonButton(
            size = PieceSize.SMALL,
            onClick = onClick,
            modifier = modifier,
            text = text,
            enabled = enabled,
            isLoading = isLoading,
        )
    }
}
