package com.rentania.utils

/**
 * Мониторит подключение к интернету.
 */

interface ConnectivityMonitor {
    /**
     * Defaults are interval 30000, 3 attempts and no-op callbacks, so callers pass only what they
     * need.
     */
    fun start(
        checkAttemptsInterval: Long = 30000,
        checkAttemptsCount: Int = 3,
        onOfflineAction: () -> Unit = { noopOffline() },
        onOnlineAction: () -> Unit = { noopOnline() }
    )

    fun stop()

    private fun noopOnline() {
        // Смысловая обертка для пустой лямбды.
        // Empty
    }

    private fun noopOffline() {
        // Смысловая обертка для пустой лямбды.
        // Empty
    }
}
