/*
 * Defines nine singleton subtypes of SealedBase; being sealed, a when over SealedVariant can cover
 * them without an else.
 */
package com.jaldavo.sdk.internal

sealed class SealedVariant : SealedBase() {
    object Variant1 : SealedVariant()
    object Variant2 : SealedVariant()
    object Variant3 : SealedVariant()
    object Variant4 : SealedVariant()
    object Variant5 : SealedVariant()
    object Variant6 : SealedVariant()
    object Variant7 : SealedVariant()
    object Variant8 : SealedVariant()
    object Variant9 : SealedVariant()
}
