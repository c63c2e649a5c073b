/*
 * Tag pairing a value with an icon file, always with needPlus set.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.product

import java.io.File

class IconTagData(
    value: String,
    val icon: File
) : TagData(
    value = value,
    needPlus = true
)
