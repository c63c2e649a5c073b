/*
 * Derives accessibility facts from Compose semantics nodes. These cover whether a node is enabled,
 * clickable, toggleable or right-to-left, its label and state description text, whether it has
 * mergeable content, whether keys vanished since an older config, and the focus traversal order.
 * The internal extension members at the top only forward to private functions lower down. Those
 * functions mostly read properties through StateStore.getOrNull on the unmerged config, and use
 * config() or a merged copy for a few checks. The traversal order relies on checkMergeableContent,
 * which in turn combines findLabelNode, buildStateDescription and hasToggleState.
 */
package com.jaldavo.sdk.internal

import android.content.res.Resources
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsPropertyKey

internal fun SemanticsKey<*>.sameKey(other: Any?): Boolean =
    equalsKey(this, other)

private fun equalsKey(key: SemanticsKey<*>, other: Any?): Boolean {
    if (key === other) return true
    if (other !is SemanticsKey<*>) return false
    if (key.name != other.name) return false
    // If one has a merger configured and the other doesn't, consider them different
    if (key.merger == null && other.merger != null) return false
    // Once past the previous check, this is true when both mergers are null or both are set. Two
    // keys with the same name and different non-null mergers therefore count as equal, because the
    // merger objects themselves are never compared.
    return key.merger == null || other.merger != null
}

internal val SemanticsNode.isNotDisabled: Boolean
    get() = hasNoDisabledProperty(this)

internal val SemanticsNode.isClickable: Boolean
    get() = computeClickable(this)

internal fun LayoutNode.findAncestor(predicate: (LayoutNode) -> Boolean): LayoutNode? {
    return findFirstAncestor(this, predicate)
}

internal fun SemanticsNode.isToggleable(): Boolean {
    return hasToggleState(this)
}

internal fun SemanticsNode.stateDescription(resources: Resources): String? {
    return buildStateDescription(this, resources)
}

internal fun SemanticsNode.getLabelNode(): AnnotatedString? {
    return findLabelNode(this)
}

internal fun SemanticsNode.isRtl(): Boolean {
    return checkRtl(this)
}

internal fun SemanticsNode.hasMergeableContent(resources: Resources): Boolean {
    return checkMergeableContent(this, resources)
}

internal fun SemanticsNode.hasPropertyChange(oldConfig: SemanticsConfiguration): Boolean {
    return hasRemovedKey(this, oldConfig)
}

internal fun ContainerChildrenMapping<SemanticsWithBounds>.updateTraversalOrder(
    outputBeforeMap: IntIntHashMap,
    outputAfterMap: IntIntHashMap,
    resources: Resources,
) {
    applyTraversalOrder(this, outputBeforeMap, outputAfterMap, resources)
}

/**
 * Reads the merged copy and returns the empty-state string only when content description, text and
 * editable text are all null or empty; any non-empty one gives null.
 */
private fun getEmptyDescription(node: SemanticsNode, resources: Resources): String? {
    val config = node.mergedCopy().config()
    val value = StateStore.getOrNull(config, NodeKeys.contentDescription())
    if (value == null || value.isEmpty()) {
        val obj = StateStore.getOrNull(config, NodeKeys.text())
        if (obj == null || obj.isEmpty()) {
            val obj2 = StateStore.getOrNull(config, NodeKeys.editableText())
            if (obj2 == null || obj2.length == 0) {
                return resources.getString(R.string.state_empty)
            }
        }
    }
    return null
}


/**
 * True only when the disabled key is absent from config(); the value stored under that key is not
 * inspected.
 */
private fun hasNoDisabledProperty(node: SemanticsNode): Boolean {
    return !node.config().contains(NodeKeys.disabled())
}

/**
 * Treats a node as clickable when it is an unfocused editable field, or when it sits inside an
 * unfocused ancestor that merges its descendants and holds editable text.
 */
private fun computeClickable(node: SemanticsNode): Boolean {
    val config = node.unmergedConfig()
    // A missing focused key counts as unfocused, so only an explicit true stops an editable node
    // from being clickable here.
    if (config.contains(NodeKeys.editableText()) && StateStore.getOrNull(node.unmergedConfig(), NodeKeys.focused()) != true) {
        return true
    }
    // Only the nearest ancestor that merges descendants and holds editable text decides the
    // result. For example, a text child inside an unfocused merged text field is clickable, while
    // one inside a focused field is not, and with no such ancestor the result is false.
    val nearest = findFirstAncestor(node.layoutNode()) { ancestor ->
        val config2 = ancestor.collapsedConfig()
        if (config2 != null) {
            if (config2.isMergingDescendants()) {
                if (config2.contains(NodeKeys.editableText())) {
                    true
                } else {
                    false
                }
            } else {
                false
            }
        } else {
            false
        }
    }
    return if (nearest != null) {
        val config3 = nearest.collapsedConfig()
        if (config3 == null || StateStore.getOrNull(config3, NodeKeys.focused()) != true) {
            true
        } else {
            false
        }
    } else {
        false
    }
}

/**
 * Starts from the parent, so the node itself is never tested. It returns the nearest match, or
 * null after passing the topmost node without one.
 */
private fun findFirstAncestor(node: LayoutNode, predicate: (LayoutNode) -> Boolean): LayoutNode? {
    var current = node.parent()
    while (current != null) {
        if (predicate(current)) {
            return current
        }
        current = current.parent()
    }
    return null
}

/**
 * A toggle state alone makes a node toggleable; without one, a selected flag counts unless the
 * role is tab.
 */
private fun hasToggleState(node: SemanticsNode): Boolean {
    val obj  = StateStore.getOrNull(node.unmergedConfig(), NodeKeys.toggleableState())
    val obj2 = StateStore.getOrNull(node.unmergedConfig(), NodeKeys.role())
    val isToggleable = obj != null
    val isSelected: Boolean? = StateStore.getOrNull(node.unmergedConfig(), NodeKeys.selected())
    val isSelectable = isSelected != null
    val tab = SemanticsPropertyKey.Companion.tabRole()
    return if (isToggleable) {
        true
    } else {
        if (isSelectable) {
            if (obj2 != null) {
                // A node that only has a selected flag under the tab role is not treated as
                // toggleable.
                if (!SemanticsPropertyKey.sameValue(obj2.value(), tab)) {
                    true
                } else {
                    false
                }
            } else {
                true
            }
        } else {
            false
        }
    }
}



/**
 * Outside editable nodes, an explicit state description is kept. Later sources fill it only while
 * it is still null, in this order: toggle state, then selection, then progress.
 */
private fun buildStateDescription(node: SemanticsNode, resources: Resources): String? {
    var stateDescription: String? = StateStore.getOrNull(node.unmergedConfig(), NodeKeys.stateDescription())
    val toggleableState: TriState? = StateStore.getOrNull(node.unmergedConfig(), NodeKeys.toggleableState())
    val pKey = StateStore.getOrNull(node.unmergedConfig(), NodeKeys.role())
    if (toggleableState != null) {
        // On and Off add text only for the switch role, while Indeterminate adds text for any
        // role.
        when (toggleableState) {
            TriState.On -> {
                val switchRole = SemanticsPropertyKey.Companion.switchRole()
                if (pKey != null && SemanticsPropertyKey.sameValue(pKey.value(), switchRole)) {
                    if (stateDescription == null) {
                        stateDescription = resources.getString(R.string.state_on)
                    }
                }
            }
            TriState.Off -> {
                val switchRole = SemanticsPropertyKey.Companion.switchRole()
                if (pKey != null && SemanticsPropertyKey.sameValue(pKey.value(), switchRole)) {
                    if (stateDescription == null) {
                        stateDescription = resources.getString(R.string.state_off)
                    }
                }
            }
            TriState.Indeterminate -> {
                if (stateDescription == null) {
                    stateDescription = resources.getString(R.string.indeterminate)
                }
            }
        }
    }
    val isSelected: Boolean? = StateStore.getOrNull(node.unmergedConfig(), NodeKeys.selected())
    if (isSelected != null) {
        val tab = SemanticsPropertyKey.Companion.tabRole()
        // Tabs get no selected or not-selected text, but a node without any role does.
        if (pKey == null || !SemanticsPropertyKey.sameValue(pKey.value(), tab)) {
            if (stateDescription == null) {
                stateDescription = if (isSelected) {
                    resources.getString(R.string.selected)
                } else {
                    resources.getString(R.string.not_selected)
                }
            }
        }
    }
    val rangeInfo: ProgressBarRangeInfo? = StateStore.getOrNull(node.unmergedConfig(), NodeKeys.progressBarRangeInfo())
    if (rangeInfo != null) {
        // Range info equal to Zero is the indeterminate case and yields the in-progress string in
        // the else branch.
        if (rangeInfo != ProgressBarRangeInfo.Companion.getZero()) {
            if (stateDescription == null) {
                val endInclusive = rangeInfo.getRange()
                // A zero-width range gives 0 progress instead of dividing by zero; the fraction is
                // then clamped to 0..1.
                val progress = if (endInclusive.endInclusive - endInclusive.start == 0.0f) {
                    0.0f
                } else {
                    (rangeInfo.getCurrent() - endInclusive.start) / (endInclusive.endInclusive - endInclusive.start)
                }
                val progress2 = if (progress < 0.0f) 0.0f else progress
                val progress3 = if (progress2 > 1.0f) 1.0f else progress2
                // Only exact 0 and exact 1 map to 0 and 100, and everything between is kept within
                // 1..99. For example, on a range of 0..1000, current 2 gives a fraction of 0.002,
                // which rounds to 0 and is raised to 1. On a range of 0..200, current 199 gives
                // 99, not 100.
                val percentage = if (progress3 == 0.0f) {
                    0
                } else {
                    if (!(progress3 == 1.0f)) {
                        java.lang.Math.round(progress3 * 100).coerceIn(1, 99)
                    } else {
                        100
                    }
                }
                stateDescription = resources.getString(R.string.template_percent, percentage)
            }
        } else if (stateDescription == null) {
            stateDescription = resources.getString(R.string.in_progress)
        }
    }
    // For editable nodes everything computed above is dropped: the result is the empty-state
    // string when there is no text, and null otherwise.
    return if (node.unmergedConfig().contains(NodeKeys.editableText())) {
        getEmptyDescription(node, resources)
    } else {
        stateDescription
    }
}

/**
 * Editable text takes precedence over the first text entry; the result is null when neither is
 * set.
 */
private fun findLabelNode(node: SemanticsNode): AnnotatedString? {
    val obj = StateStore.getOrNull(node.unmergedConfig(), NodeKeys.editableText())
    val obj2 = StateStore.getOrNull(node.unmergedConfig(), NodeKeys.text())
    val obj3 = obj2?.firstOrNull()
    return if (obj != null) obj else obj3
}

private fun checkRtl(node: SemanticsNode): Boolean {
    return node.layoutInfo().getLayoutDirection() == LayoutDirectionMode.Rtl
}

/**
 * Decides whether a node gets its own focus stop. A node qualifies when it is not hidden and
 * either merges its descendants or is a leaf with some announceable content.
 */
private fun checkMergeableContent(node: SemanticsNode, resources: Resources): Boolean {
    val obj = StateStore.getOrNull(node.unmergedConfig(), NodeKeys.contentDescription())
    val obj2 = obj?.firstOrNull()
    // hasContent is false only when there is no first content description, no label, no state
    // description and the node is not toggleable. For example, a selected leaf with the tab role
    // and no text has no content.
    val hasContent = !(obj2 == null && findLabelNode(node) == null && buildStateDescription(node, resources) == null && !hasToggleState(node))
    // Non-leaf nodes that do not merge their descendants never qualify, whatever their content.
    return !com.jaldavo.sdk.internal.MergeUtils.isHidden(node) && (node.unmergedConfig().isMergingDescendants() || (node.isLeafNode() && hasContent))
}

/**
 * Reports only keys that are present in oldConfig but missing from config(), stopping at the first
 * one; added keys and changed values leave the result false.
 */
private fun hasRemovedKey(node: SemanticsNode, oldConfig: SemanticsConfiguration): Boolean {
    var removed = false
    val iterator = oldConfig.iterator()
    while (iterator.hasNext()) {
        val entry = iterator.next()
        if (!node.config().contains(entry.key)) {
            removed = true
            break
        }
    }
    return removed
}

/**
 * Rebuilds both maps from scratch, linking each focusable node to its neighbour in the sorted
 * focus order.
 */
private fun applyTraversalOrder(
    currentSemanticsNodes: ContainerChildrenMapping<SemanticsWithBounds>,
    outputBeforeMap: IntIntHashMap,
    outputAfterMap: IntIntHashMap,
    resources: Resources,
) {
    outputBeforeMap.clear()
    outputAfterMap.clear()
    // The mapping is expected to hold the root under key -1.
    val entry: SemanticsWithBounds? = currentSemanticsNodes.get(-1)
    val root: SemanticsNode = entry?.semanticsNode!!
    // The sort starts from the root and keeps only nodes that are present in the mapping and have
    // mergeable content.
    val focusables: List<SemanticsNode> = com.jaldavo.sdk.internal.FocusOrderSorter.sortFocusables(
        root,
        { node: SemanticsNode -> currentSemanticsNodes.containsKey(node.id()) },
        { node: SemanticsNode -> node.hasMergeableContent(resources) },
        listOf(root)
    )
    val lastIndex = focusables.lastIndex
    // For the order A, B, C, the before map becomes {A→B, B→C} and the after map becomes {B→A,
    // C→B}. With fewer than two nodes the range is empty, so both maps stay empty.
    for (i in 1..lastIndex) {
        val prev = focusables[i - 1].id()
        val curr = focusables[i].id()
        outputBeforeMap.put(prev, curr)
        outputAfterMap.put(curr, prev)
    }
}
