/*
 * Callbacks for toggling header, content and footer visibility and interaction, and for reporting
 * a progress value.
 */
package com.jaldavo.sdk.internal

interface PackageSelectorListener {
    fun setHeaderVisible(isVisible: Boolean)
    fun setInteractionEnabled(isEnabled: Boolean)
    fun setProgress(progress: Float)
    fun setFooterVisible(isVisible: Boolean)
    fun setContentVisible(isVisible: Boolean)
}
