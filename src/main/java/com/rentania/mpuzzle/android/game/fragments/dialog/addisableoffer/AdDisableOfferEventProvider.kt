/*
 * Shares one subject on which the offer dialog publishes its follow-up choices.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.addisableoffer

import io.reactivex.subjects.Subject

interface AdDisableOfferEventProvider {
    val subject: Subject<AdDisableOfferOption>
}
