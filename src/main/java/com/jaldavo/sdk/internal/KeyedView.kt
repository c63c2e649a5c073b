/*
 * Pairs a string key with a View, with equality and hashing over both fields.
 */
package com.jaldavo.sdk.internal

import android.view.View

class KeyedView(
    val key: String, val view: View
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyedView) return false

        if (key != other.key) return false
        if (view != other.view) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + view.hashCode()
        return result
    }

    override fun toString(): String {
        // The output is labelled TableItem, not KeyedView, so logs and debuggers show that name.
        return "TableItem(key=$key, view=$view)"
    }
}
