/*
 * Contract for the daily puzzle screen: auto-downloading the current month's pack, deciding when
 * to show info about it, and tracking screen visits, today's completion and unseen daily pictures.
 */
package com.rentania.mpuzzle.android.interactor

import io.reactivex.Single
import io.reactivex.subjects.Subject

interface DailyInteractor {
    val autoDownloadedMonthProduct: String

    fun autoDownloadCurrentMonthProduct()

    fun isTimeShowAutoDownloadedProductInfo(): Single<Boolean>

    fun isDailyScreenLastOpenedToday(): Boolean

    fun isTodayPuzzleCompleted(): Boolean

    fun onDailyOpened()

    fun onShowMonthProduct(productCode: String)

    fun isNewDailyPictureExists(): Boolean

    val autoDownloadMonthProductSubject: Subject<String>
}
