/*
 * Wraps an Android PointerIcon so it can act as a MetricsProvider.
 */
package com.jaldavo.sdk.internal

import android.view.PointerIcon

data class AndroidPointerIcon(val pointerIcon: PointerIcon) : MetricsProvider
