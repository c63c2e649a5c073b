/*
 * In-memory holder for the built levels list; null means nothing is cached.
 */
package com.rentania.mpuzzle.android.levels.repository

import app.levels.Level

class InMemoryLevelsCache : LevelsCache {
    override var levels: List<Level>? = null
}
