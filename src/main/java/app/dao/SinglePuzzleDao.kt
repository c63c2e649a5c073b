package app.dao

import app.showcase.model.AccountPuzzle
import app.showcase.model.AccountSingleNorsaTiaEntity

interface SinglePuzzleDao {
    /**
     * Saves AccountSingleNorsaTiaEntity, while the reads return AccountPuzzle, a different type.
     */
    suspend fun save(list: List<AccountSingleNorsaTiaEntity>)

    suspend fun save(entity: AccountSingleNorsaTiaEntity)

    suspend fun getAll(): List<AccountPuzzle>?

    suspend fun get(id: Long): AccountPuzzle?

    suspend fun isExist(singlePuzzleId: Long): Boolean?
}
