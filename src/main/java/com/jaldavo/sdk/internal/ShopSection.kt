/*
 * Lists shop sections, each paired with a fixed text label; most labels drop the Shop prefix,
 * though ShopContent keeps it.
 */
package com.jaldavo.sdk.internal

enum class ShopSection(
    val text: String
) {
    ShopPersonalised("Personalised"),
    ShopCalendar("Calendar"),
    ShopTopLocal("TopLocal"),
    ShopTopGlobal("TopGlobal"),
    ShopNew("New"),
    ShopFree("Free"),
    ShopSale("Sale"),
    ShopContent("ShopContent"),
    ShopFeaturedSection("FeaturedSection"),
    ShopCategories("Categories"),
    ShopMainList("MainList")
}
