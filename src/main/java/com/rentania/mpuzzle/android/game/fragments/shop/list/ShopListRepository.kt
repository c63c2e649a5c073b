/*
 * Exposes loaded shop list data and load errors as LiveData, refreshed through loadData.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list

import androidx.lifecycle.LiveData
import com.rentania.utils.error.Error as ErrorInfo

interface ShopListRepository {
    val data: LiveData<ShopListData>
    val exceptionData: LiveData<ErrorInfo>
    fun loadData(forceLoad: Boolean)
}
