/*
 * Base type for showcase list entries: each subclass defines identity and item type, while content
 * equality defaults to data equality.
 */
package app.showcase

import analytics2.ShowcaseNavigationAction

abstract class ShowcaseItemData(open val navigationAction: ShowcaseNavigationAction = ShowcaseNavigationAction.ShowcaseNavigationActionEmpty()) {

    abstract fun areItemsTheSame(other: ShowcaseItemData): Boolean

    open fun areContentsTheSame(other: ShowcaseItemData): Boolean {
        // Objects of different runtime classes never count as having equal contents.
        if(javaClass != other.javaClass) return false
        return this == other
    }

    abstract fun type(): ShowcaseItemType
}
