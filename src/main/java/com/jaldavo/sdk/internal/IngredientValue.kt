/*
 * Serializable pair of an ingredient id and its integer value.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable

data class IngredientValue(
    val id: String,
    val value: Int
) : Serializable
