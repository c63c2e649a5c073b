/*
 * Wraps a category id that any caller can read, but only code in this module can construct, and
 * only the class itself can change.
 */
package com.jaldavo.sdk.internal

class CategoryHolder internal constructor(categoryId: Long) {
    var categoryId: Long = categoryId
        private set
}
