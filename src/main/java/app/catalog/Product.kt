/*
 * Holds two mutable fields: a numeric server product id and a product code string.
 */
package app.catalog

class Product(var serverProductId: Long, var productCode: String)
