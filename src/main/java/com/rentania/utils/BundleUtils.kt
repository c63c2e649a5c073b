/*
 * Compares two Bundles by content. Sizes must match and every key must be in both. Nested Bundles
 * are compared recursively and all other values with ==, so two nulls are equal.
 */
package com.rentania.utils

import android.os.Bundle

fun Bundle.equalsData(that: Bundle): Boolean {
    if (this.size() != that.size()){
        return false;
    }

    // Checking the union of keys with containsKey on both sides means that a key present in only
    // one bundle returns false, even when the sizes match.
    val allKeys = HashSet<String?>()
    allKeys.addAll(this.keySet())
    allKeys.addAll(that.keySet())

    for (key in allKeys){
        if (!this.containsKey(key) || !that.containsKey(key)){
            return false;
        }

        // Значения для данного ключа.
        val valueThis = this[key]
        val valueThat = that[key]

        // Бандлы надо сравнить глубоко
        if (valueThis is Bundle && valueThat is Bundle) {
            if (!valueThis.equalsData(valueThat)) {
                return false
            }
            continue
        }

        // В противном случае - равенство объектов
        if (valueThis == null) {
            if (valueThat != null) {
                return false
            }
        } else if (!(valueThis == valueThat)) {
            return false
        }

    }
    return true;
}
