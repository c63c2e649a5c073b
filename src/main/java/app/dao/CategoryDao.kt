/*
 * Category storage, with a non-suspending read of all categories and suspending batch save and
 * delete by ids; other reads exclude given ids, order by weight or fetch one id.
 */
package app.dao

import app.db.entity.Category

interface CategoryDao {

    fun getCategories(): MutableList<Category>

    suspend fun save(list: List<Category>)

    suspend fun deleteCategories(ids: List<Long>)

    suspend fun getCategoriesExcludeIds(ids: List<Long>): MutableList<Category>?

    suspend fun getCategoriesOrderByWeight(): MutableList<Category>?

    suspend fun getCategory(categoryId: Long): Category?
}
