package com.jaldavo.sdk.internal

class SessionFactory(private val coroutineScope: CoroutineScope2) {
    /**
     * Returns a new EmailSentPresenter that shares the factory's coroutine scope.
     */
    fun create(repository: AccountStorage): CloseableChannel {
        return EmailSentPresenter(coroutineScope, repository)
    }
}
