/*
 * Backs the subject with a PublishSubject, so only observers subscribed when an option is emitted
 * receive it; nothing is replayed.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.addisableoffer

import io.reactivex.subjects.Subject
import io.reactivex.subjects.PublishSubject

class AdDisableOfferEventProviderImpl : AdDisableOfferEventProvider {
    override val subject: Subject<AdDisableOfferOption> = PublishSubject.create()
}
