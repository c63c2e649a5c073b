/*
 * Throwable whose message names the category id that was not found.
 */
package com.jaldavo.sdk.internal

class CategoryNotFoundException(categoryId: Int) : Throwable("Category $categoryId not found")
