package com.jaldavo.sdk.internal

/**
 * Запускает [.onRun]. Когда выбрасывается исключение, вызывает [.onError].
 */
internal fun interface SafeRunnable2 : Runnable {
    /**
     * As a fun interface, a lambda supplies onRun only, and errors then go to the empty default
     * onError.
     */
    override fun run() {
        try {
            onRun()
        } catch (throwable: Throwable) {
            // A failure inside onError is swallowed too, so run() never throws.
            try {
                onError(throwable)
            } catch (ignored: Throwable) {
                // ignore exceptions
            }
        }
    }

    /**
     * Код для запуска.
     */
    @Throws(Throwable::class)
    fun onRun()

    /**
     * Обработчик ошибок. По умолчанию ничего не делает.
     *
     * @param throwable ошибка
     */
    @Throws(Throwable::class)
    fun onError(throwable: Throwable) {}
}
