/*
 * Compose modifier node that writes a horizontal cross-axis alignment into a child's
 * FlowParentData for the parent layout to read.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.Alignment

class HorizontalAlignmentNode(
    var horizontal: Alignment.Horizontal
) : Modifier.Node(), ParentDataModifier {
    override fun DensityConverter2.modifyParentData(parentData: Any?): FlowParentData {
        // Reuses parent data from an earlier modifier so its other fields are kept; otherwise a
        // new FlowParentData is created.
        val rowColumnParentData = parentData as? FlowParentData ?: FlowParentData()
        rowColumnParentData.crossAxisAlignment = CrossAxisAlignment2.horizontal(horizontal)
        return rowColumnParentData
    }
}
