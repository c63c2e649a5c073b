/*
 * Nullable holder for a built levels list, read and cleared by the repository.
 */
package com.rentania.mpuzzle.android.levels.repository

import app.levels.Level

interface LevelsCache {
    var levels: List<Level>?
}
