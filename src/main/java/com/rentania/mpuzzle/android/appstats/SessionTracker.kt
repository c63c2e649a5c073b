package com.rentania.mpuzzle.android.appstats

/**
 * Getters suspend and return nullable values, so callers must handle null. onAppStart and
 * onAppStop are not suspending and can be called directly.
 */
interface SessionTracker {
    /** Хранит в себе кол-во запусков приложения. */
    suspend fun getStartCount(): Int?

    /** Хранит в себе время последней остановки приложения. */
    suspend fun getStopLastTimeServerMs(): Long?

    /** Хранит в себе время запуска приложения прошлой сессии. */
    suspend fun getLastSessionDurationMs(): Long?

    /** Хранит в себе время запуска приложения всех сессий. */
    suspend fun getAllSessionsDurationMs(): Long?

    /** Хранит в себе время запуска приложения текущей сессии. */
    suspend fun getCurrentSessionDurationMs(): Long?

    /** Хранит в себе кол-во уникальных запусков приложения. */
    suspend fun getUniqueDayStartCount(): Int?

    /** Вызывается при запуске приложения. */
    fun onAppStart()

    /** Вызывается при остановке приложения. */
    fun onAppStop()
}
