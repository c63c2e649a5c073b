/*
 * Lays out content through UnlimitedWidthPolicy, which measures the first child without a width
 * limit while keeping the parent's maximum width.
 */
package ui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout

@Composable
fun UnlimitedWidth(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = UnlimitedWidthPolicy
    )
}
