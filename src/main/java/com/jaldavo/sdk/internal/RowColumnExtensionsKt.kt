/*
 * Null-tolerant accessors for row and column parent data: a missing RowColumnParentData reads as
 * fill true, weight 0, no cross-axis alignment and not relative.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.layout.r

val RowColumnParentData?.crossAxisAlignment: CrossAxisAlignment?
    get() = this?.crossAxisAlignment

val RowColumnParentData?.fill: Boolean
    get() = this?.fill ?: true

val r.rowColumnParentData: RowColumnParentData?
    get() = d() as? RowColumnParentData

val ParentDataProvider.rowColumnParentData: RowColumnParentData?
    get() = parentData as? RowColumnParentData

val RowColumnParentData?.weight: Float
    get() = this?.weight ?: 0f

val RowColumnParentData?.isRelative: Boolean
    get() = crossAxisAlignment?.isRelative ?: false
