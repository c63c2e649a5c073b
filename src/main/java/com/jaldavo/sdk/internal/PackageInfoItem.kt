/*
 * Wraps package data as a list item. The icon path and package id are copied at construction,
 * while availability is read from the data on each access.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.BelviBexItem

class PackageInfoItem(
    private val data: PackageItemData,
) : BelviBexItem {
    override val packageInfoId: Long = -1L
    override val iconPath: String? = data.packageInfo.iconPath
    val packageId: String? = data.packageInfo.packageId
    val isAvailable: Boolean get() = data.isAvailable
    override var isEnabled: Boolean = true
}
