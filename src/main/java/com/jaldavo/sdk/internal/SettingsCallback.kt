/*
 * Callback contract reporting a selected name, a cancel, and a boolean toggle.
 */
package com.jaldavo.sdk.internal

internal interface SettingsCallback {
  fun onNameSelected(name: String)

  fun onCancel()

  fun onToggled(enabled: Boolean)
}
