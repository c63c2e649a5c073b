/*
 * Declares three plain constants with no properties or behaviour of their own.
 */
package com.jaldavo.sdk.internal

enum class Flavor {
    CARAMEL,
    CHOCOLATE,
    SWEET
}
