/*
 * Suspending contract for writing and reading one on/off setting.
 */
package com.jaldavo.sdk.internal

internal interface SettingsToggle {

    suspend fun setEnabled(value: Boolean)

    suspend fun isEnabled(): Boolean
}
