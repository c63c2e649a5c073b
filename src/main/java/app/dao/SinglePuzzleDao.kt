package app.dao

import app.showcase.model.AccountPuzzle
import app.showcase.model.AccountSingleNorsaTia

interface SinglePuzzleDao {
    /**
     * Saves AccountSingleNorsaTia, while the reads return AccountPuzzle, a different type.
     */
    suspend fun save(list: List<AccountSingleNorsaTia>)

    suspend fun save(entity: AccountSingleNorsaTia)

    suspend fun getAll(): List<AccountPuzzle>?

    suspend fun get(id: Long): AccountPuzzle?

    suspend fun isExist(singlePuzzleId: Long): Boolean?
}
