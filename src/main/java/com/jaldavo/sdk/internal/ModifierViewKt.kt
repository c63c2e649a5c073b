/*
 * Returns this node's layout-node owner cast to View, which throws ClassCastException if the owner
 * is not a View.
 */
package com.jaldavo.sdk.internal

import android.view.View

internal fun zI0.getAndroidView(): View {
    if (!d().Y1()) {
        tS1.b("Cannot get View because the Modifier node is not currently attached.")
    }
    return ComposeOwners.requireLayoutNode(this).requireOwner() as View
}
