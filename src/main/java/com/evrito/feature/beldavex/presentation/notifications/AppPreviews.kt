package com.evrito.feature.beldavex.presentation.notifications

import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

/**
 * Preview of a composable on a phone screen.
 */
@Preview(name = "Phone", device = Devices.PHONE)
annotation class AppPreviews

/**
 * Preview of a composable on a tablet screen.
 */
@Preview(name = "Tablet", device = Devices.TABLET)
annotation class AppPreviews_Tablet
