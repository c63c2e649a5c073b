package app.dao

import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import app.db.entity.HiddenCodeEntity
import app.db.entity.ProductDetail
import app.db.entity.ProductInfo

/**
 * Products of the shop database with their pictures, prices, sales, labels and purchase states.
 * ProductDaoImpl holds the queries.
 */
interface ProductDao {
    /**
     * The newest product of the category, or null when it has none.
     */
    fun getLastProductOrderByCreatedTimeDesc(categoryId: Int): ProductDetail?

    fun getProduct(productId: Long): ProductDetail?

    fun getProduct(code: String): ProductDetail?

    suspend fun getProductCodes(): List<String>

    suspend fun getProductSkus(): List<String>

    fun getProducts(categoryId: Long): List<ProductDetail>

    /**
     * Reads the codes in chunks of 999, SQLite's limit on bound arguments, so a longer list still
     * works. Codes that match no product are skipped.
     */
    fun getProductsByCodes(codes: List<String>): List<ProductDetail> =
        codes.chunked(999).flatMap { chunk ->
            val placeholders = chunk.joinToString(",") { "?" }
            rawQuery(SimpleSQLiteQuery("SELECT * FROM product WHERE code IN ($placeholders)", chunk.toTypedArray()))
        }

    fun getProductsOrderByCreatedTimeAsc(categoryId: Int): List<ProductDetail>

    suspend fun getProductsWithGifts(): List<ProductDetail>

    fun rawQuery(query: SupportSQLiteQuery): List<ProductDetail>

    suspend fun save(products: List<ProductInfo>)

    fun save(product: ProductInfo)

    suspend fun update(entity: HiddenCodeEntity)
}
