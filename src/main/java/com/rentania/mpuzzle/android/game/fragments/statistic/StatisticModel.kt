/*
 * Carries play time in seconds and difficulty counts for StatisticView.showStatistic.
 */
package com.rentania.mpuzzle.android.game.fragments.statistic

import app.levels.DifficultyCounts

data class StatisticModel(
    var playSeconds: Long,
    var difficulties: DifficultyCounts
)
