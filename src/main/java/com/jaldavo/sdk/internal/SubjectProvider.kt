/*
 * Exposes a click subject whose values are lists of ProductPrice.
 */
package com.jaldavo.sdk.internal

interface SubjectProvider {
    val subject: ClickSubject<List<ProductPrice>>
}
