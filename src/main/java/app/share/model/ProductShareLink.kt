/*
 * Share variant pairing the product code with a share link string.
 */
package app.share.model

class ProductShareLink(productCode: String, val shareLink: String) : ShareBase(productCode)
