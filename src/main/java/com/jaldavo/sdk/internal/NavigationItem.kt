/*
 * Base for feed entries that carry a navigation action, which defaults to
 * ShowcaseNavigationAction.Empty(). Each subclass gives its feed type and its own content check.
 */
package com.jaldavo.sdk.internal

abstract class NavigationItem(
    open val navigationAction: ShowcaseNavigationAction = ShowcaseNavigationAction.Empty()
) {
	abstract val type: FeedItemType
	abstract fun isSameContent(other: NavigationItem): Boolean
	
	/**
	 * Returns true only when both objects have the same runtime class and are equal.
	 */
	open fun isSameType(other: NavigationItem): Boolean {
		if (javaClass != other.javaClass) return false
		return this == other
	}
}
