/*
 * Throwable whose message names the category id, e.g. id 7 gives "Category 7 not found".
 */
package app.category

class CategoryNotFoundException(categoryId: Int) : Throwable("Category $categoryId not found")
