/*
 * Category key compared by value: two instances are equal when both categoryId and shopRevision
 * match, and a null revision equals only another null. hashCode is categoryId * 31 plus the
 * revision's hash, or plus 0 when the revision is null, so id 2 with a null revision gives 62.
 */
package com.jaldavo.sdk.internal

class ShopCategory(
    val categoryId: Int,
    val shopRevision: Long?
) : NonInstantiableBase2() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShopCategory) return false
        val otherCategory: ShopCategory = other
        if (categoryId != otherCategory.categoryId) return false
        return shopRevision == otherCategory.shopRevision
    }

    override fun hashCode(): Int {
        val result = categoryId.hashCode() * 31
        val revision = shopRevision
        return result + (revision?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "ShopCategory(categoryId=" + this.categoryId + ", shopRevision=" + this.shopRevision + ")"
    }
}
