/*
 * Contract for anything that exposes a list of shop items.
 */
package com.jaldavo.sdk.internal

interface ItemProvider {
    val items: List<ShopItem>
}
