/*
 * Draws one of three green oval buttons chosen by ButtonType, optionally with a circular progress
 * spinner centered over it. The public function wraps the content in BoxWithConstraints so the
 * private extension can read the incoming width limits and align the spinner inside the same box.
 * A preview shows the common variant loading.
 */
package ui.widget

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.res.ids.ButtonTextIds

@Composable
fun LoadingCommonButton(
    buttonType: ButtonType,
    onClick: () -> Unit,
    modifier: Modifier,
    text: String,
    enabled: Boolean = true,
    loading: Boolean = false
) {
    BoxWithConstraints(modifier, Alignment.Center) {
        loadingButtonContent(buttonType, text, enabled, onClick, loading)
    }
}

@Composable
@Preview
fun LoadingCommonButtonPreview(
    modifier: Modifier = Modifier,
    text: String = "Test Text",
    onClick: () -> Unit = {},
) {
    // Passes loading = true so the preview shows the spinner; enabled keeps its default of true.
    LoadingCommonButton(ButtonType.COMMON, onClick, modifier, text, loading = true)
}

@Composable
private fun BoxWithConstraintsScope.loadingButtonContent(
    buttonType: ButtonType,
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
    loading: Boolean
) {
    // Set inside each branch alongside the button choice; the 0.dp start is always overwritten
    // because the when covers every ButtonType.
    var progressIndicatorSize: Dp = 0.dp
    when (buttonType) {
        ButtonType.COMMON -> {
            progressIndicatorSize = 26.dp
            // minWidth and maxWidth are the BoxWithConstraints limits, so the button stays within
            // the width the caller's modifier allows.
            CommonOvalButtonGreen(
                modifier = Modifier.widthIn(min = minWidth, max = maxWidth),
                text = text,
                enabled = enabled,
                onClick = onClick
            )
        }
        ButtonType.SMALL -> {
            progressIndicatorSize = 21.dp
            SmallOvalButtonGreen(
                modifier = Modifier.widthIn(min = minWidth, max = maxWidth),
                text = text,
                enabled = enabled,
                onClick = onClick
            )
        }
        ButtonType.SMALL_32 -> {
            progressIndicatorSize = 16.dp
            SmallOvalButtonGreen32(
                modifier = Modifier.widthIn(min = minWidth, max = maxWidth),
                text = text,
                enabled = enabled,
                onClick = onClick
            )
        }
    }

    // Drawn after the button so it sits on top; enabled has no effect on whether it shows.
    if (loading) {
        CircularProgressIndicator(
            modifier = Modifier
                .size(progressIndicatorSize)
                .align(Alignment.Center),
            color = colorResource(id = ButtonTextIds.oval_button_green_text)
        )
    }
}
