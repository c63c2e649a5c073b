/*
 * Marker interface whose companion getDefault supplies null as the absent value.
 */
package com.jaldavo.sdk.internal

interface OptionalValue {

    companion object {
        fun getDefault(): OptionalValue? {
            return null
        }
    }
}
