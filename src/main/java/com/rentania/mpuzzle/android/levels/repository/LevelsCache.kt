package com.rentania.mpuzzle.android.levels.repository

import levels.Level

interface LevelsCache {
    /**
     * Null means not loaded yet, so getLevels reads local storage.
     */
    var levels: List<Level>?
}
