package com.rentania.mpuzzle.android.achievements.db

import com.jaldavo.sdk.internal.EntityDao
import com.jaldavo.sdk.internal.lP3

/**
 * Abstract; a subclass supplies the achievements DAO and its storage.
 */
abstract class AchievementsDatabase : lP3() {
    abstract val achievementsDao: EntityDao
}
