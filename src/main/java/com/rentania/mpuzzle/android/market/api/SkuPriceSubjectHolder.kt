/*
 * Exposes one shared Rx Subject through which SKU price lists are both published and observed.
 */
package com.rentania.mpuzzle.android.market.api

import app.puzzle.model.SkuPriceInfo
import io.reactivex.subjects.Subject

interface SkuPriceSubjectHolder {

    val subject: Subject<List<SkuPriceInfo>>
}
