/*
 * Maps purchase category strings to enum values. UNDEFINED is the fallback for any string that
 * matches no entry.
 */
package com.jaldavo.sdk.internal

enum class PurchaseCategory(val mValue: String) {
    /**
     * Неизвестная категория покупки
     */
    UNDEFINED(""),

    /**
     * Подписка
     */
    SUBSCRIPTION("subscription"),

    /**
     * Продукт
     */
    PRODUCT("product"),

    /**
     * Монеты
     */
    COINS("coins"),

    /**
     * Бустер
     */
    BOOSTS("boosts");

    companion object {

        fun fromValue(value: String): PurchaseCategory {
            // This is a linear, exact and case-sensitive match, so "Coins" returns UNDEFINED.
            return entries.firstOrNull { it.mValue == value } ?: UNDEFINED
        }
    }
}
