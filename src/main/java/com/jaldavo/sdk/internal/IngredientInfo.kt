/*
 * Serializable value pairing a string id with its IngredientResources.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable

data class IngredientInfo(val id: String, val resources: IngredientResources) : Serializable
