/*
 * Shows the ComposeOwners entry for this handler only when its settings report enabled.
 */
package com.jaldavo.sdk.internal

internal fun ScreenHandler.ContentManager() {
    if (getSettings().isEnabled()) {
        ComposeOwners.of(this, KindMasks.kind(1)).show()
    }
}
