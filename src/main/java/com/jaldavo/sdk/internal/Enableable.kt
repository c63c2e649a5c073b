package com.jaldavo.sdk.internal

/**
 * A SceneEntity that can be switched on or off.
 */
interface Enableable : SceneEntity {

    fun setEnabled(enabled: Boolean)
}
