/*
 * Holds a nullable product id and code; Serializable for Java serialization.
 */
package com.rentania.mpuzzle.android.showcase

import java.io.Serializable

data class SinglePuzzleProduct(
    val id: Long?,
    val code: String?
) : Serializable
