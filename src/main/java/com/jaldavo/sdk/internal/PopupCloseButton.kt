/*
 * Draws the black close icon as an image that calls onClick only while enabled is true, offset
 * from the top and end edges by dimension resources.
 */
package com.jaldavo.sdk.internal

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun CloseButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // Because clickable comes before padding, the padded area is part of the touch target.
    ImageDrawable(
        id = DrawableResources.ic_close_black,
        modifier = modifier
            .clickable(onClick = onClick, enabled = enabled)
            .padding(
                top = dimensionResource(res = StringIds.common_close_btn_m_t),
                end = dimensionResource(res = StringIds.common_close_btn_m_r)
            )
    )
}
