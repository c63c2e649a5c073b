/*
 * Serializable value describing one recipe ingredient: the counts owned and needed, its resources,
 * its background state and a check flag.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable

data class RecipeIngredientItem(
    val id: String,
    val haveCount: Int,
    val needCount: Int,
    val resources: IngredientResources,
    val bgType: IngredientState,
    val needCheck: Boolean,
) : Serializable
