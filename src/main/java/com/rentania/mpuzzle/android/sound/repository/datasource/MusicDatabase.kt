package com.rentania.mpuzzle.android.sound.repository.datasource

import com.jaldavo.sdk.internal.BaseDatabase
import com.jaldavo.sdk.internal.MusicStore

/**
 * Exposes the MusicStore through getDao(); subclasses supply the implementation.
 */
abstract class MusicDatabase : BaseDatabase() {

    abstract fun getDao(): MusicStore
}
