/*
 * Modifier element that turns a layout's parent data into new parent data, with DensityConverter2
 * as receiver.
 */
package com.jaldavo.sdk.internal

internal interface ParentDataModifier : androidx.compose.ui.Modifier.Element {

    fun DensityConverter2.modifyParentData(parentData: Any?): Any?
}
