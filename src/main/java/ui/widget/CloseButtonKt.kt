/*
 * Shows a close icon that runs a callback when tapped, with top and end spacing taken from
 * dimension resources.
 */
package ui.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.res.ids.DrawableIds
import app.res.ids.SizeIds

@Composable
fun CloseButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit
) {

    // Because clickable comes before padding, the tappable area includes the padded space; start
    // and bottom padding are zero.
    ImageDrawable(
        drawableRes = DrawableIds.ic_close_black,
        modifier = modifier
            .clickable(
                onClick = onClick, enabled = enabled
            )
            .padding(
                start = 0.dp,
                top = dimensionResource(id = SizeIds.common_close_btn_m_t),
                end = dimensionResource(id = SizeIds.common_close_btn_m_r),
                bottom = 0.dp,
            )
    )

}

@Preview
@Composable
fun CloseButtonPreview() {
    // Only onClick lacks a default, so the preview passes an empty lambda.
    CloseButton(onClick = {})
}
