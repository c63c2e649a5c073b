/*
 * Serializable record of an ingredient's id, required count and owned count.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable

data class Ingredient(
    val id: String,
    val needCount: Int,
    val haveCount: Int,
) : Serializable
