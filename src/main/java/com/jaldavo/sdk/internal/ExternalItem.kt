/*
 * Adapts an external item's id, URIs and hex tray color to Card with fixed values: the id gets an
 * "external_" prefix, the theme is always dark, the description is empty, and it is never locked,
 * premium or available. Preview width and height come from the current theme rather than from the
 * item.
 */
package com.jaldavo.sdk.internal

import android.net.Uri

internal class ExternalItem(
    private val id: Long,
    private val previewUri: Uri,
    private val backgroundUri: Uri,
    private val trayColor: String
) : Card {

    override fun getId(): String {
        return "external_$id"
    }

    override fun getTheme(): ThemeMode {
        return ThemeMode.DARK
    }

    override fun getDescription(): String {
        return ""
    }

    override fun getBackground(): Uri {
        return backgroundUri
    }

    override fun getTrayColor(): ColorPalette {
        // The hex string is parsed again on each call; nothing is cached.
        return ColorConverter.fromHex(trayColor)
    }

    override fun getPreviewUri(): Uri {
        return previewUri
    }

    override fun isLocked(): Boolean {
        return false
    }

    override fun isPremium(): Boolean {
        return false
    }

    /**
     * The flag is ignored, so this card keeps no new state.
     */
    override fun setNew(isNew: Boolean) {

    }

    override fun isAvailable(): Boolean {
        return false
    }

    override fun getPreviewWidth(): Float {
        return ThemeConfig.instance.currentTheme().x
    }

    override fun getPreviewHeight(): Float {
        return ThemeConfig.instance.currentTheme().y
    }

}
