package app.dao

import app.db.entity.Category

interface CategoryDao {

    /**
     * Blocking and non-null, unlike getCategoriesOrderByWeight, which may return null.
     */
    fun getCategories(): MutableList<Category>

    suspend fun save(list: MutableList<Category>)

    suspend fun deleteCategories(ids: MutableList<Long>)

    suspend fun getCategoriesExcludeIds(ids: MutableList<Long>): MutableList<Category>?

    suspend fun getCategoriesOrderByWeight(): MutableList<Category>?

    suspend fun getCategory(categoryId: Long): Category?
}
