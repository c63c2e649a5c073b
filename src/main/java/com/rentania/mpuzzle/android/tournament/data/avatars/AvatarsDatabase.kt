package com.rentania.mpuzzle.android.tournament.data.avatars

import com.jaldavo.sdk.internal.BaseDatabase

/**
 * Exposes the AvatarsDao through getAvatarsDao(); subclasses supply the implementation.
 */
abstract class AvatarsDatabase : BaseDatabase() {

    abstract fun getAvatarsDao(): AvatarsDao
}
