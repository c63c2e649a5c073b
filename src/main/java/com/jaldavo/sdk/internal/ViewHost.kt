/*
 * Exposes an optional root View and compose view, both null unless overridden.
 */
package com.jaldavo.sdk.internal

import android.view.View
import androidx.compose.ui.platform.AbstractComposeView

interface ViewHost {
    val viewRoot: View? get() = null

    val subCompositionView: AbstractComposeView? get() = null
}
