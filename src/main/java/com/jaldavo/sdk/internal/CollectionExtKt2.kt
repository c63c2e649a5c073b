/*
 * Returns any collection as an ArrayList: an existing ArrayList is returned as is, and any other
 * collection is copied.
 */
package com.jaldavo.sdk.internal

fun <T> Collection<*>.asArrayList(): ArrayList<T> {
    return if (this is ArrayList<*>) {
        this as ArrayList<T>
    } else {
        ArrayList(this as Collection<T>)
    }
}
