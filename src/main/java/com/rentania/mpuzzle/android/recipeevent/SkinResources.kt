/*
 * Turns one skin directory into fixed paths for the recipe event's skin assets: 23 PNG images and
 * one localization JSON file. The Factory companion is the only constructor helper shown, and it
 * only joins the directory with hard-coded file names. The data class is Serializable and its
 * properties carry Gson serialized names, so the same path set can be passed on by Java
 * serialization or written and read as JSON.
 */
package com.rentania.mpuzzle.android.recipeevent

import com.google.gson.annotations.SerializedName
import java.io.File
import java.io.Serializable

/**
 * Each Gson serialized name equals its property name, so renaming a property without its
 * annotation keeps the old JSON key. Baskets come in six numbered top and bottom pairs.
 */
data class SkinResources(
        @SerializedName("iconHomeButtonNormal") val iconHomeButtonNormal: File,
        @SerializedName("helloPopup") val helloPopup: File,
        @SerializedName("noteIcon") val noteIcon: File,
        @SerializedName("baseLarge") val baseLarge: File,
        @SerializedName("baseSmall") val baseSmall: File,
        @SerializedName("resultZero") val resultZero: File,
        @SerializedName("byePopup") val byePopup: File,
        @SerializedName("basket01Top") val basket01Top: File,
        @SerializedName("basket01Bottom") val basket01Bottom: File,
        @SerializedName("basket02Top") val basket02Top: File,
        @SerializedName("basket02Bottom") val basket02Bottom: File,
        @SerializedName("basket03Top") val basket03Top: File,
        @SerializedName("basket03Bottom") val basket03Bottom: File,
        @SerializedName("basket04Top") val basket04Top: File,
        @SerializedName("basket04Bottom") val basket04Bottom: File,
        @SerializedName("basket05Top") val basket05Top: File,
        @SerializedName("basket05Bottom") val basket05Bottom: File,
        @SerializedName("basket06Top") val basket06Top: File,
        @SerializedName("basket06Bottom") val basket06Bottom: File,
        @SerializedName("currency") val currency: File,
        @SerializedName("mark") val mark: File,
        @SerializedName("diffPopupLeft") val diffPopupLeft: File,
        @SerializedName("diffPopupRight") val diffPopupRight: File,
        @SerializedName("localization") val localization: File
) : Serializable {
    // Naming the companion Factory lets Java callers write SkinResources.Factory.create(dir).
    companion object Factory {
        /**
         * Only builds paths: File(parent, child) does no disk access, so missing or unreadable
         * files are not detected here and surface only when a caller opens them. For skinDir
         * "skins/a", mark becomes "skins/a/mark.png".
         */
        fun create(skinDir: File): SkinResources {
            // File names mix cases (Hello_popup.png beside basket_01_top.png) and must match the
            // files on disk exactly, since Android file systems are case-sensitive. The currency
            // image is the one name not built from its property name.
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
