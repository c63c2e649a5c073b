/*
 * Three sealed dimension kinds, each holding one Double exposed through the shared value property.
 */
package com.jaldavo.sdk.internal

sealed class Dimension(val value: Double) {
    class Fixed(value: Double) : Dimension(value)

    class Relative(value: Double) : Dimension(value)

    class ProductUpdate(value: Double) : Dimension(value)
}
