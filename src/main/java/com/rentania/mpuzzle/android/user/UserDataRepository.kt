/*
 * Contract for syncing user data and keeping a list of favorite product codes.
 */
package com.rentania.mpuzzle.android.user

interface UserDataRepository {
    suspend fun startSync()
    fun addFavorite(productCode: String)
    fun removeFavorite(productCode: String)
    fun isFavoriteExist(productCode: String): Boolean
    fun getFavorites(): List<String>
}
