/*
 * Owns one Store, created with the holder and exposed as a read-only property.
 */
package com.jaldavo.sdk.internal

class StoreHolder {
    val store: Store = Store()
}
