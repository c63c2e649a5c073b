/*
 * Returns any collection as an ArrayList of the caller's chosen element type, through asArrayList.
 */
package com.jaldavo.sdk.internal

internal fun <T> toArrayList(collection: Collection<*>): ArrayList<T> = collection.asArrayList()
