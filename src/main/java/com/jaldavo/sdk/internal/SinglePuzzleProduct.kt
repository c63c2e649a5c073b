/*
 * Serializable product identifier pair, where both id and code may be null.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable

data class SinglePuzzleProduct(val id: Long?, val code: String?) : Serializable
