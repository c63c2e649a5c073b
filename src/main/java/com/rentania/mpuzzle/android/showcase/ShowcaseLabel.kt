/*
 * A showcase label with string colours and a raw int draw type, and it is Serializable.
 */
package com.rentania.mpuzzle.android.showcase

import java.io.Serializable

data class ShowcaseLabel(
        val id: Long,
        val name: String,
        val bgColor: String,
        val textColor: String,
        val drawType: Int
) : Serializable {

    /**
     * Recomputed on each access; unknown codes such as 5 fall back to DEFAULT.
     */
    val drawTypeValue: LabelDrawType
        get() = when (drawType) {
            0 -> LabelDrawType.DEFAULT
            1 -> LabelDrawType.CORNER
            else -> LabelDrawType.DEFAULT
        }

    /**
     * Prints the raw drawType int.
     */
    override fun toString(): String {
        return "Label(id=$id, name=$name, bgColor=$bgColor, textColor=$textColor, drawType=$drawType)"
    }
}
