/*
 * Plain text tag; unlike the icon tag, needPlus is always false.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.product

class TextTagData(value: String) : TagData(
    value = value,
    needPlus = false
)
