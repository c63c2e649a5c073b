/*
 * Declares a sealed, Serializable base class whose subclasses each carry a productCode string.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable

sealed class ProductCodeBase (
    val productCode: String,
) : Serializable
