/*
 * Share model for a product that carries nothing beyond its code.
 */
package app.share.model

class ProductShare(productCode: String) : ShareBase(productCode)
