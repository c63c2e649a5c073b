/*
 * Declares reads of AppPackageInfo history items, either all of them or through a caller's
 * string-list callback.
 */
package com.jaldavo.sdk.internal

interface HistoryRepository {

    fun filterHistoryItems(checkExistInHistory: (List<String>) -> List<String>): List<AppPackageInfo>

    fun getAllHistoryItems(): List<AppPackageInfo>
}
