package com.jaldavo.sdk.internal

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

/**
 * Reads through the composition's context, so the result follows configuration changes such as
 * locale.
 */
@Composable
internal fun getLocalizedString(id: Int) : String {
    // Reading the configuration subscribes this call to configuration changes
    LocalConfiguration.current
    return LocalContext.current.resources.getString(id)
}
