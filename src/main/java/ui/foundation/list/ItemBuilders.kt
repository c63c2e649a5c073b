/*
 * Builder extensions that append menu entries in call order; they only record components, and
 * ItemListBuilder.build later filters them and tidies separators.
 */
package ui.foundation.list

import menu.ClickableItem
import menu.ItemClickScope
import menu.TextClassificationItem
import android.view.textclassifier.TextClassification

/**
 * The click handler runs with ItemClickScope as its receiver, and nothing here invokes it.
 */
public fun ItemListBuilder.item(
    key: Any,
    label: String,
    leadingIcon: Int = 0,
    onClick: ItemClickScope.() -> Unit,
) {
    addComponent(
        ClickableItem(
            key = key,
            label = label,
            leadingIcon = leadingIcon,
            onClick = onClick
        )
    )
}

internal fun ItemListBuilder.textClassificationItem(
    key: Any,
    textClassification: TextClassification,
    index: Int,
) {
    addComponent(
        TextClassificationItem(
            key = key,
            textClassification = textClassification,
            index = index
        )
    )
}
