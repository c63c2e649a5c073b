/*
 * Composable helpers that read strings from the current composition's Android context, optionally
 * formatted with the given arguments.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

@Composable
fun stringResource(id: Int): String {
    return LocalContext.current.getString(id)
}

@Composable
fun stringResourceFormatted(id: Int, args: Array<out Any?>): String {
    return LocalContext.current.getString(id, *args)
}
