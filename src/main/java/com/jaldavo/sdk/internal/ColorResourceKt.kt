/*
 * Resolves a color resource against the current context's theme and returns that Compose Color's
 * packed value as a Long, reading only composition locals.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.graphics.Color

@Composable
@ReadOnlyComposable
fun colorResource(id: Int): Long {
    val context = LocalContext.current
    val resources = LocalResources.current
    return Color(ResourceColors.getColor(resources, id, context.theme)).value.toLong()
}
