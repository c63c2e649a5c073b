package com.rentania.mpuzzle.android.user.checkpoint

import app.config.CheckpointConfig
import app.pattern.Difficulty

/**
 * Предоставляет конфигурацию контрольных точек.
 */
interface CheckpointConfigProvider {

    /**
     * Получить конфигурацию для конкретных параметров паззла.
     */
    fun getCheckpointConfig(difficulty: Difficulty) : CheckpointConfig
}
