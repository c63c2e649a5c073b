package com.jaldavo.sdk.internal

import androidx.compose.ui.Modifier

class HorizontalAlignmentNode(
    var horizontal: Alignment2.Horizontal
) : Modifier.Node(), ParentDataModifier2 {
    override fun DensityConverter2.modifyParentData(parentData: Any?): FlowParentData {
        // Reuses the incoming FlowParentData or creates one; only crossAxisAlignment is
        // overwritten.
        val rowColumnParentData = parentData as? FlowParentData ?: FlowParentData()
        rowColumnParentData.crossAxisAlignment = CrossAxisAlignment2.horizontal(horizontal)
        return rowColumnParentData
    }
}
