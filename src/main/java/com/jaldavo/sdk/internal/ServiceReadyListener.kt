package com.jaldavo.sdk.internal

/**
 * Интерфейс для получения уведомления о готовности сервиса.
 */
fun interface ServiceReadyListener {
    /**
     * This is a fun interface, so callers can pass a lambda that receives the ready
     * MoneyboxDialog.
     */
    fun onServiceReady(service: MoneyboxDialog)
}
