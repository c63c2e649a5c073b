/*
 * Builds an EmailSentPresenter on the stored scope and the given AccountStorage and returns it as
 * a CloseableChannel.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope

class SessionFactory(private val coroutineScope: CoroutineScope) {
    fun create(repository: AccountStorage): CloseableChannel {
        return EmailSentPresenter(coroutineScope, repository)
    }
}
