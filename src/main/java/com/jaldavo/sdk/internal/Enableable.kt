package com.jaldavo.sdk.internal

import org.andengine.entity.IEntity

/**
 * A IEntity that can be switched on or off.
 */
interface Enableable : IEntity {

    fun setEnabled(enabled: Boolean)
}
