package com.rentania.mpuzzle.android.user.checkpoint

import app.pattern.Difficulty

/**
 * Управляет логикой контрольных точек при решении паззлов.
 * Отвечает за расчет количества частей, наград и проверку условий активации.
 */
interface CheckpointManager {

    /**
     * Количество наград, начисляемых за выполнение одной контрольной точки.
     */
    fun getCheckpointRewardCoins(difficulty: Difficulty): Int

    /**
     * Количество контрольных точек для паззла данной сложности.
     */
    fun getCheckpointsCount(difficulty: Difficulty): Int

    /**
     * Количество паззл-частей между двумя соседними контрольными точками.
     */
    fun getPiecesPerCheckpoint(difficulty: Difficulty): Int

    /**
     * Общая сумма наград за прохождение всех контрольных точек паззла.
     */
    fun getTotalRewardCoins(difficulty: Difficulty): Int

    /**
     * Проверяет, есть ли больше одной контрольной точки для данной сложности.
     */
    fun isPartRewardActive(difficulty: Difficulty): Boolean

    /**
     * Если контрольные точки ещё не активны, проверяет стартовые условия
     * и сохраняет результат как признак активности.
     */
    suspend fun checkActivation()
}
