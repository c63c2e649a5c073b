/*
 * Pairs a product code, held by ProductCodeBase, with its share link.
 */
package com.jaldavo.sdk.internal

internal class ProductShareLink(productCode: String, val shareLink: String) :
    ProductCodeBase(productCode)
