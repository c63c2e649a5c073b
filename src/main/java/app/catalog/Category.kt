/*
 * Holds one mutable numeric category id and nothing else.
 */
package app.catalog

class Category(var categoryId: Long)
