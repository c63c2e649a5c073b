package com.rentania.mpuzzle.android.market.db

import android.content.Context
import androidx.room.Room
import com.rentania.mpuzzle.android.market.api.ShopRepositoryApi
import com.rentania.mpuzzle.android.market.db.room.DBShopRoomImpl
import com.rentania.mpuzzle.android.showcase.AccountSinglePuzzle
import com.rentania.mpuzzle.android.showcase.BlocksOrder
import com.rentania.mpuzzle.android.showcase.SinglePuzzle
import app.showcase.model.BlockInfo
import products.filter.ProductFilterSource
import app.notification2.ShowcaseMapper
import product.Product
import app.db.query.Condition
import app.db.query.WhereClause
import sqlite.RawSqlStatement

class ShopRepository(context: Context, filterProvider: ProductFilterSource) :
    ShopRepositoryApi {
    private val filterProvider: ProductFilterSource = filterProvider
    /**
     * Built on first access, not in the constructor. Each migration covers one version step up to
     * 8, so an older file is upgraded through every step in turn.
     */
    private val database: DBShopRoomImpl by lazy {
        val builder = Room.databaseBuilder(
            context,
            DBShopRoomImpl::class.java,
            "shop.db"
        ).addMigrations(ShopDatabaseMigrations.MIGRATION_1_2)
            .addMigrations(ShopDatabaseMigrations.MIGRATION_2_3)
            .addMigrations(ShopDatabaseMigrations.MIGRATION_3_4)
            .addMigrations(ShopDatabaseMigrations.MIGRATION_4_5)
            .addMigrations(ShopDatabaseMigrations.MIGRATION_5_6)
            .addMigrations(ShopDatabaseMigrations.MIGRATION_6_7)
            .addMigrations(ShopDatabaseMigrations.MIGRATION_7_8)
        builder.build()
    }


    // Removes local blocks that the server no longer sends.
    private suspend fun deleteOldBlocks(serverBlocks: List<BlockInfo>) {
        val localBlocks = getDatabase().showcaseBlockDao().getAll()

        for (localBlock in localBlocks) {
            // A local row is kept only if both id and type match; the same id with another type is
            // deleted. An empty server list deletes every local block.
            val isBlockExist = serverBlocks.find {
                it.id == localBlock.id && it.type == localBlock.type
            }
            if (isBlockExist == null) {
                getDatabase().showcaseBlockDao().delete(localBlock)
            }
        }
    }

    // Removes local block orders that the server no longer sends.
    private suspend fun deleteOldBlocksOrders(serverBlocks: List<BlocksOrder>) {
        val localBlocks = getDatabase().showcaseBlockOrderDao().getAll()

        for (localBlock in localBlocks) {
            // Same rule as for blocks: id and type must both match.
            val isSettingExist = serverBlocks.find {
                it.id == localBlock.id && it.type == localBlock.type
            }
            if (isSettingExist == null) {
                getDatabase().showcaseBlockOrderDao().delete(localBlock)
            }
        }
    }

    /**
     * A productsCount of zero returns every matching product.
     */
    override fun getBelvaDorProducts(puzzlesCount: Int, productsCount: Int): List<Product> =
        queryProducts(filterProvider.getBelvaDorFilter(puzzlesCount), productsCount)

    override suspend fun getAllSinglePuzzles(): List<SinglePuzzle> {
        val domainModels = ArrayList<SinglePuzzle>()
        val dbModels = getDatabase().singlePuzzlesDao().loadAllSinglePuzzles()
        dbModels.forEach { domainModels.add(ShowcaseMapper.toDomain(it)) }
        return domainModels
    }

    override suspend fun getAccountSinglePuzzle(id: Long): AccountSinglePuzzle? {
        val accountSinglePuzzleEntity = getDatabase().accountSinglePuzzleDao().get(id)
        return if (accountSinglePuzzleEntity != null) {
            ShowcaseMapper.toDomain(accountSinglePuzzleEntity)
        } else {
            null
        }
    }

    override suspend fun getAccountSinglePuzzles(): List<AccountSinglePuzzle> {
        val accountSinglePuzzleEntities = getDatabase().accountSinglePuzzleDao().getAll()

        val singles = mutableListOf<AccountSinglePuzzle>()
        for (accountSinglePuzzleEntity in accountSinglePuzzleEntities) {
            // Entities that map to null are skipped rather than failing the list.
            ShowcaseMapper.toDomain(accountSinglePuzzleEntity)?.let { singles.add(it) }
        }
        return singles
    }

    override suspend fun deleteSales(productCodes: List<String>) {
        database.salesDao().deleteSales(productCodes)
    }

    override suspend fun deleteCategories(categories: List<Long>) {
        database.categoryDao().deleteCategories(categories)
    }


    override fun addProduct(product: Product) {
        database.productDao().save(ShowcaseMapper.convertToDBProduct(product))
    }

    internal fun queryProducts(
        filter: Condition,
        limit: Int = 0,
        order: String? = null,
    ): List<Product> {
        // Neither the filter's SQL nor the order string is escaped here. A limit of zero or less
        // adds no LIMIT clause. A null order sorts by weight, then newest created_at first.
        var query = " SELECT * FROM product ${WhereClause(filter).build()} "

        query += if (order == null) " ORDER BY weight DESC, created_at DESC" else " ORDER BY $order "
        if (limit > 0) {
            query += " LIMIT $limit"
        }

        // A null result from the raw query counts as no rows. The !! throws if any row fails to
        // convert, so one bad row fails the whole call.
        val products = database.productDao().rawQuery(RawSqlStatement(query)) ?: emptyList()
        return products.map { ShowcaseMapper.convertToProduct(it)!! }
    }

    internal fun getDatabase(): DBShopRoomImpl {
        return database
    }

    companion object
}
