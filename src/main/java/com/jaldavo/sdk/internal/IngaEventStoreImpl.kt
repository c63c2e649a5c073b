/*
 * Implements AnalyticsEventBuffer by forwarding each call to DbIngaRepository, with takeEvents
 * wrapped in an RxJava Single.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Single
import com.evrito.api.ingaserver.IngaEvent

internal class IngaEventStoreImpl(
    private val dbIngaRepository: DbIngaRepository
) : AnalyticsEventBuffer {

    override fun remainingCapacity(maxRepeatCount: Int) = dbIngaRepository.drainRepeats(maxRepeatCount)

    override fun add(ingaEvent: IngaEvent) = dbIngaRepository.enqueue(ingaEvent)

    /**
     * Single.fromCallable defers the repository read until subscription and delivers any exception
     * it throws as an error.
     */
    override fun takeEvents(limit: Int): Single<List<IngaEvent>> = Single.fromCallable { dbIngaRepository.takeEvents(limit) }

    override fun remove(ingaEvent: IngaEvent) = dbIngaRepository.cancel(ingaEvent)
}
