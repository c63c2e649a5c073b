/*
 * Backs the holder with a BehaviorSubject, so each new subscriber first receives the latest price
 * list.
 */
package com.rentania.mpuzzle.android.market.api

import app.puzzle.model.SkuPriceInfo
import io.reactivex.subjects.BehaviorSubject

internal class SkuPriceSubjectHolderImpl : SkuPriceSubjectHolder {
    override val subject = BehaviorSubject.create<List<SkuPriceInfo>>()
}
