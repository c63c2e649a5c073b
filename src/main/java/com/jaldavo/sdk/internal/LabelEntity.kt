/*
 * Holds a label's id, name, background and text colors and draw type, with value equality and a
 * hash over all five fields.
 */
package com.jaldavo.sdk.internal

class LabelEntity(
    val id : Long,
    val name : String,
    val bgColor : String,
    val textColor : String,
    val drawType : Int,
) {
    override fun toString(): String {
        return "LabelEntity(id=$id, name=$name, bgColor=$bgColor, textColor=$textColor, drawType=$drawType)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LabelEntity) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (bgColor != other.bgColor) return false
        if (textColor != other.textColor) return false
        if (drawType != other.drawType) return false

        return true
    }

    /**
     * Combines the fields in the same order as equals with a multiplier of 31, so equal labels
     * always hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (bgColor.hashCode())
        result = 31 * result + (textColor.hashCode())
        result = 31 * result + drawType
        return result
    }

    companion object
}
