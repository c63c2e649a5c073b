/*
 * Collects menu components and filter predicates, and build yields a ComponentList. Leading and
 * consecutive separators are dropped and the trailing one is removed. Each non-separator is kept
 * only if every filter returns true, and all pass when none are set. Separators bypass the
 * filters.
 */
package ui.foundation.list

import menu.ComponentList
import menu.MenuComponent
import menu.Separator
import androidx.collection.MutableObjectList

class ItemListBuilder {

    private val components = MutableObjectList<MenuComponent>()
    private val filters = MutableObjectList<(component: MenuComponent) -> Boolean>()

    internal fun addComponent(component: MenuComponent) {
        components.add(component)
    }

    internal fun addFilter(filter: (component: MenuComponent) -> Boolean) {
        filters.add(filter)
    }

    internal fun build(): ComponentList {
        val components = MutableObjectList<MenuComponent>()
        var isFirst = true
        var prevComponent: MenuComponent? = null
        // Leading separators are skipped, consecutive separators collapsed
        this.components.forEach { component ->
            if (!isFirst || !(component == Separator)) {
                if (!(component.isSeparator() && prevComponent.isSeparator())) {
                    val isAccepted = component.isSeparator() || !filters.any { filter ->
                        val res = filter(component)
                        !res
                    }
                    if (isAccepted) {
                        components.add(component)
                        isFirst = false
                        prevComponent = component
                    } else {
                        // A rejection before anything is kept leaves isFirst true, so [Sep, A
                        // rejected, Sep, B] yields [B]. prevComponent is not updated on rejection,
                        // so in [B, Sep, C rejected, Sep] the second Sep is collapsed.
                        isFirst = components.isEmpty()
                    }
                } else {
                    isFirst = false
                }
            }
        }
        // Collapsing leaves at most one trailing separator, so a single removal suffices.
        if (components.isNotEmpty() && components[components.size - 1].isSeparator()) {
            components.removeAt(components.size - 1)
        }
        return ComponentList(components.asList())
    }

    fun separator() {
        components.add(Separator)
    }

}
