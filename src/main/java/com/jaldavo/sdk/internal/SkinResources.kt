/*
 * Groups the skin's image files and its localization JSON into one Serializable value, and Gson
 * maps its fields by the same names. fromDirectory builds an instance by resolving a fixed file
 * name for each field inside a given directory. equals, hashCode and toString are written out by
 * hand over all twenty-four File fields in constructor order. Adding or removing a field therefore
 * means updating those three methods and the factory together, or equality and hashing will
 * silently ignore the change.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import java.io.File
import java.io.Serializable

/**
 * Every field is a non-null File, so an instance always names all twenty-four paths, and
 * Serializable lets it be written with Java serialization.
 */
class SkinResources(
    @field:SerializedName("iconHomeButtonNormal") val iconHomeButtonNormal: File,
    @field:SerializedName("helloPopup") val helloPopup: File,
    @field:SerializedName("noteIcon") val noteIcon: File,
    @field:SerializedName("baseLarge") val baseLarge: File,
    @field:SerializedName("baseSmall") val baseSmall: File,
    @field:SerializedName("resultZero") val resultZero: File,
    @field:SerializedName("byePopup") val byePopup: File,
    @field:SerializedName("basket01Top") val basket01Top: File,
    @field:SerializedName("basket01Bottom") val basket01Bottom: File,
    @field:SerializedName("basket02Top") val basket02Top: File,
    @field:SerializedName("basket02Bottom") val basket02Bottom: File,
    @field:SerializedName("basket03Top") val basket03Top: File,
    @field:SerializedName("basket03Bottom") val basket03Bottom: File,
    @field:SerializedName("basket04Top") val basket04Top: File,
    @field:SerializedName("basket04Bottom") val basket04Bottom: File,
    @field:SerializedName("basket05Top") val basket05Top: File,
    @field:SerializedName("basket05Bottom") val basket05Bottom: File,
    @field:SerializedName("basket06Top") val basket06Top: File,
    @field:SerializedName("basket06Bottom") val basket06Bottom: File,
    @field:SerializedName("currency") val currency: File,
    @field:SerializedName("mark") val mark: File,
    @field:SerializedName("diffPopupLeft") val diffPopupLeft: File,
    @field:SerializedName("diffPopupRight") val diffPopupRight: File,
    @field:SerializedName("localization") val localization: File
) : Serializable {
    // Equality is by value: two instances are equal only when every File matches, and File
    // equality compares the abstract paths, not the contents on disk.
    override fun equals(other: Any?): Boolean {
        // The identity check skips the field-by-field comparison when both references are the same
        // object.
        if (this === other) return true

        // This rejects null and any other type, and it smart-casts other so its fields can be read
        // below.
        if (other !is SkinResources) return false

        // The comparison stops at the first differing field and checks the fields in constructor
        // order.
        if (iconHomeButtonNormal != other.iconHomeButtonNormal) return false
        if (helloPopup != other.helloPopup) return false
        if (noteIcon != other.noteIcon) return false
        if (baseLarge != other.baseLarge) return false
        if (baseSmall != other.baseSmall) return false
        if (resultZero != other.resultZero) return false
        if (byePopup != other.byePopup) return false
        if (basket01Top != other.basket01Top) return false
        if (basket01Bottom != other.basket01Bottom) return false
        if (basket02Top != other.basket02Top) return false
        if (basket02Bottom != other.basket02Bottom) return false
        if (basket03Top != other.basket03Top) return false
        if (basket03Bottom != other.basket03Bottom) return false
        if (basket04Top != other.basket04Top) return false
        if (basket04Bottom != other.basket04Bottom) return false
        if (basket05Top != other.basket05Top) return false
        if (basket05Bottom != other.basket05Bottom) return false
        if (basket06Top != other.basket06Top) return false
        if (basket06Bottom != other.basket06Bottom) return false
        if (currency != other.currency) return false
        if (mark != other.mark) return false
        if (diffPopupLeft != other.diffPopupLeft) return false
        if (diffPopupRight != other.diffPopupRight) return false
        if (localization != other.localization) return false

        // This is reached only when all twenty-four fields compare equal.
        return true
    }

    // The field hashes are combined with a multiply-by-31 fold in the same order as equals, so
    // equal instances always produce equal hashes.
    override fun hashCode(): Int {
        // The fold starts from the first field's hash rather than a constant; for just two fields
        // with hashes a and b, the result would be 31*a + b.
        var result = iconHomeButtonNormal.hashCode()
        // Int multiplication wraps on overflow without error, so large intermediate values only
        // change the hash and never throw.
        result = 31 * result + helloPopup.hashCode()
        result = 31 * result + noteIcon.hashCode()
        result = 31 * result + baseLarge.hashCode()
        result = 31 * result + baseSmall.hashCode()
        result = 31 * result + resultZero.hashCode()
        result = 31 * result + byePopup.hashCode()
        result = 31 * result + basket01Top.hashCode()
        result = 31 * result + basket01Bottom.hashCode()
        result = 31 * result + basket02Top.hashCode()
        result = 31 * result + basket02Bottom.hashCode()
        result = 31 * result + basket03Top.hashCode()
        result = 31 * result + basket03Bottom.hashCode()
        result = 31 * result + basket04Top.hashCode()
        result = 31 * result + basket04Bottom.hashCode()
        result = 31 * result + basket05Top.hashCode()
        result = 31 * result + basket05Bottom.hashCode()
        result = 31 * result + basket06Top.hashCode()
        result = 31 * result + basket06Bottom.hashCode()
        result = 31 * result + currency.hashCode()
        result = 31 * result + mark.hashCode()
        result = 31 * result + diffPopupLeft.hashCode()
        result = 31 * result + diffPopupRight.hashCode()
        result = 31 * result + localization.hashCode()
        return result
    }

    // Every field is printed as name=path in the same format a data class would produce.
    override fun toString(): String {
        return "SkinResources(iconHomeButtonNormal=$iconHomeButtonNormal, helloPopup=$helloPopup, noteIcon=$noteIcon, baseLarge=$baseLarge, baseSmall=$baseSmall, resultZero=$resultZero, byePopup=$byePopup, basket01Top=$basket01Top, basket01Bottom=$basket01Bottom, basket02Top=$basket02Top, basket02Bottom=$basket02Bottom, basket03Top=$basket03Top, basket03Bottom=$basket03Bottom, basket04Top=$basket04Top, basket04Bottom=$basket04Bottom, basket05Top=$basket05Top, basket05Bottom=$basket05Bottom, basket06Top=$basket06Top, basket06Bottom=$basket06Bottom, currency=$currency, mark=$mark, diffPopupLeft=$diffPopupLeft, diffPopupRight=$diffPopupRight, localization=$localization)"
    }

    companion object {
        /**
         * Each asset is resolved by a fixed file name under skinDir. Creating a File never touches
         * the disk, so a missing asset surfaces only when a caller reads it.
         */
        fun fromDirectory(skinDir: File): SkinResources {
            // Names mix capitalised and lower-case underscore forms and must match the files
            // exactly on case-sensitive file systems. Note that currency maps to
            // event_progressBar_currency.png, not to a file named after the field.
            return SkinResources(
                iconHomeButtonNormal = File(skinDir, "Icon_homeButton_normal.png"),
                helloPopup = File(skinDir, "Hello_popup.png"),
                noteIcon = File(skinDir, "Note_icon.png"),
                baseLarge = File(skinDir, "Base_large.png"),
                baseSmall = File(skinDir, "Base_small.png"),
                resultZero = File(skinDir, "Result_zero.png"),
                byePopup = File(skinDir, "Bye_popup.png"),
                basket01Top = File(skinDir, "basket_01_top.png"),
                basket01Bottom = File(skinDir, "basket_01_bottom.png"),
                basket02Top = File(skinDir, "basket_02_top.png"),
                basket02Bottom = File(skinDir, "basket_02_bottom.png"),
                basket03Top = File(skinDir, "basket_03_top.png"),
                basket03Bottom = File(skinDir, "basket_03_bottom.png"),
                basket04Top = File(skinDir, "basket_04_top.png"),
                basket04Bottom = File(skinDir, "basket_04_bottom.png"),
                basket05Top = File(skinDir, "basket_05_top.png"),
                basket05Bottom = File(skinDir, "basket_05_bottom.png"),
                basket06Top = File(skinDir, "basket_06_top.png"),
                basket06Bottom = File(skinDir, "basket_06_bottom.png"),
                currency = File(skinDir, "event_progressBar_currency.png"),
                mark = File(skinDir, "mark.png"),
                diffPopupLeft = File(skinDir, "diff_popup_left.png"),
                diffPopupRight = File(skinDir, "diff_popup_right.png"),
                localization = File(skinDir, "localization.json")
            )
        }
    }
}
