/*
 * Lets a ComponentActivity show Compose content. It reuses a ComposeView that is already the first
 * child of the content frame, or otherwise creates one and sets it as the content view. Before a
 * new view is attached, the decor view gets lifecycle, saved state and view model store owners,
 * which ComposeView looks up in the view tree.
 */
package com.jaldavo.sdk.internal

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.runtime.CompositionContext

/**
 * Both dimensions wrap content; these params are used only when a new ComposeView is created.
 */
private val defaultLayoutParams = ViewGroup.LayoutParams(
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT,
)

internal fun ComponentActivity.setComposeContent(
    parent: CompositionContext? = null,
    content: @Composable () -> Unit,
) {
    // Only the first child is checked; any other view there leads to a new ComposeView replacing
    // the content.
    val existingComposeView = window.decorView
        .findViewById<ViewGroup>(android.R.id.content)
        .getChildAt(0) as? ComposeView

    if (existingComposeView != null) {
        with(existingComposeView) {
            setParentCompositionContext(parent)
            setContent(content)
        }
    } else {
        ComposeView(this).apply {
            setParentCompositionContext(parent)
            setContent(content)
            // Owners are set before setContentView attaches the view, so they are in place when
            // the view is attached.
            ensureDecorViewOwners()
            setContentView(this, defaultLayoutParams)
        }
    }
}

/**
 * Sets this activity as the decor view's lifecycle, saved state registry and view model store
 * owner wherever none is set yet.
 */
private fun ComponentActivity.ensureDecorViewOwners() {
    val decorView = window.decorView
    if (decorView.findViewTreeLifecycleOwner() == null) {
        decorView.setViewTreeLifecycleOwner(this)
    }
    if (decorView.findViewTreeSavedStateRegistryOwner() == null) {
        decorView.setViewTreeSavedStateRegistryOwner(this)
    }
    if (decorView.findViewTreeViewModelStoreOwner() == null) {
        decorView.setViewTreeViewModelStoreOwner(this)
    }
}
