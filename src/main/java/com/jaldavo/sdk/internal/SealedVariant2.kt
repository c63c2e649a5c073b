/*
 * Two singleton objects are the only subtypes of this sealed SealedBase subclass.
 */
package com.jaldavo.sdk.internal

internal sealed class SealedVariant2 : SealedBase() {
    object FirstVariant : SealedVariant2()
    object SecondVariant : SealedVariant2()
}
