/*
 * Sorts the children of a ConstraintWidgetContainer into ChainGroup objects per axis and uses
 * those groups to fix the size of a container that wraps its content. solveChains first rejects
 * layouts where a child fails hasFixedDimension or is a Barrier. It then sorts children into
 * chain, helper and unconnected lists per axis and calls assignChainGroup on each, horizontal pass
 * before vertical. assignChainGroup stores group ids on the owner and hands one shared groups list
 * and the chosen group to the owner's anchors. Groups sharing a child are merged, and for each
 * wrapping axis the largest group's computed size becomes the container's fixed dimension.
 */
package com.jaldavo.sdk.internal;

import java.util.ArrayList;

public class ConstraintChains {
    /**
     * Orientation 0 uses horizontalGroupId with the left and right anchors, and 1 uses
     * verticalGroupId with top, baseline and bottom; a group id of -1 means not yet assigned. If
     * the owner already has an id other than the passed group's, the listed group with that id is
     * taken, and the passed group, if any, is merged into it and removed from list.
     */
    public static ChainGroup assignChainGroup(ConstraintAnchorOwner owner, int orientation, ArrayList<ChainGroup> list, ChainGroup chainGroup) {
        int group = (orientation == 0) ? owner.horizontalGroupId : owner.verticalGroupId;
        if (group != -1 && (chainGroup == null || group != chainGroup.getId())) {
            for (int i = 0; i < list.size(); i++) {
                ChainGroup existing = list.get(i);
                if (existing.getId() == group) {
                    if (chainGroup != null) {
                        chainGroup.mergeInto(orientation, existing);
                        list.remove(chainGroup);
                    }
                    chainGroup = existing;
                    break;
                }
            }
        } else if (group != -1) {
            // The owner is already in the passed group, so it is returned without touching the
            // owner or its anchors again.
            return chainGroup;
        }
        // Reached for an unassigned owner with no group, or for an id that matches nothing in
        // list; a HelperWidget may join the listed group matching its helper group id, otherwise a
        // fresh ChainGroup is created, and either way the group is appended to list.
        if (chainGroup == null) {
            if (owner instanceof HelperWidget) {
                int helperGroupId = ((HelperWidget) owner).getHelperGroupId(orientation);
                if (helperGroupId != -1) {
                    for (int i = 0; i < list.size(); i++) {
                        ChainGroup existing = list.get(i);
                        if (existing.getId() == helperGroupId) {
                            chainGroup = existing;
                            break;
                        }
                    }
                }
            }
            if (chainGroup == null) {
                chainGroup = new ChainGroup(orientation);
            }
            list.add(chainGroup);
        }
        // Only an owner that canResolve accepts gets its group id written and its anchors
        // resolved; otherwise the group is returned with the owner unchanged.
        if (chainGroup.canResolve(owner)) {
            if (owner instanceof ConstraintWidget) {
                ConstraintWidget constraintWidget = (ConstraintWidget) owner;
                // Resolved along the axis opposite to the widget's own orientation
                constraintWidget.getRunGroup().resolve(constraintWidget.getChainOrientation() == 0 ? 1 : 0, list, chainGroup);
            }
            if (orientation == 0) {
                owner.horizontalGroupId = chainGroup.getId();
                owner.left.resolve(orientation, list, chainGroup);
                owner.right.resolve(orientation, list, chainGroup);
            } else {
                owner.verticalGroupId = chainGroup.getId();
                owner.top.resolve(orientation, list, chainGroup);
                owner.baseline.resolve(orientation, list, chainGroup);
                owner.bottom.resolve(orientation, list, chainGroup);
            }
            // The center anchor is resolved on both axes, after the axis-specific anchors.
            owner.center.resolve(orientation, list, chainGroup);
        }
        return chainGroup;
    }


    /**
     * Linear scan that returns the first group whose id equals the given id, or null when none
     * does, as for an unassigned owner's -1 unless some group has id -1.
     */
    private static ChainGroup findGroupById(ArrayList<ChainGroup> chainGroupArrayList, int nullable) {
        int i3 = chainGroupArrayList.size();
        for (int i = 0; i < i3; i += 1) {
            ChainGroup object = chainGroupArrayList.get(i);
            if (nullable == object.getId()) {
                return object;
            }
        }
        return null;
    }

    /**
     * Returns true only when a wrapping axis of the container was fixed to a group's size;
     * grouping and merging still change the children and groups before a false return from the
     * group-count check.
     */
    public static boolean solveChains(ConstraintWidgetContainer bottomSheetBehavior, Measurement.Measurer imageStateAdapter) {
        final ArrayList<ConstraintAnchorOwner> children = bottomSheetBehavior.getChildren();
        final int size = children.size();

        // Give up unless every child has a fixed or wrapped dimension and none is a barrier
        for (int i = 0; i < size; ++i) {
            final ConstraintAnchorOwner constraintAnchorOwner = children.get(i);
            if (!hasFixedDimension(bottomSheetBehavior.getHorizontalDimensionBehaviour(),
                    bottomSheetBehavior.getVerticalDimensionBehaviour(),
                    constraintAnchorOwner.getHorizontalDimensionBehaviour(),
                    constraintAnchorOwner.getVerticalDimensionBehaviour())) {
                return false;
            }
            if (constraintAnchorOwner instanceof Barrier) {
                return false;
            }
        }

        // Categorization variables
        ArrayList<ConstraintWidget> hChains = null;
        ArrayList<HelperWidget> hHelpers = null;
        ArrayList<ConstraintWidget> vChains = null;
        ArrayList<HelperWidget> vHelpers = null;
        ArrayList<ConstraintAnchorOwner> hFrees = null;
        ArrayList<ConstraintAnchorOwner> vFrees = null;

        // Sort the children into categories
        for (int i = 0; i < size; ++i) {
            ConstraintAnchorOwner owner = children.get(i);

            if (!hasFixedDimension(bottomSheetBehavior.getHorizontalDimensionBehaviour(),
                    bottomSheetBehavior.getVerticalDimensionBehaviour(),
                    owner.getHorizontalDimensionBehaviour(),
                    owner.getVerticalDimensionBehaviour())) {
                ConstraintWidgetContainer.measureWidget(0, owner, imageStateAdapter, bottomSheetBehavior.measureResult, Measurement.Type.STANDARD);
            }

            final boolean isWidget = owner instanceof ConstraintWidget;

            if (isWidget) {
                ConstraintWidget widget = (ConstraintWidget) owner;
                // A widget with chain orientation 0 is queued for the vertical pass and 1 for the
                // horizontal pass, matching the opposite-axis resolve in assignChainGroup; other
                // values queue it for neither.
                if (widget.getChainOrientation() == 0) {
                    if (vChains == null) vChains = new ArrayList<>();
                    vChains.add(widget);
                }
                if (widget.getChainOrientation() == 1) {
                    if (hChains == null) hChains = new ArrayList<>();
                    hChains.add(widget);
                }
            }

            if (owner instanceof HelperWidget) {
                // A Guideline goes only to the helper list of its own orientation, 0 horizontal
                // and 1 vertical, while any other helper is queued on both axes.
                if (owner instanceof Guideline) {
                    Guideline g = (Guideline) owner;
                    if (g.getGuideOrientation() == 0) {
                        if (hHelpers == null) hHelpers = new ArrayList<>();
                        hHelpers.add(g);
                    }
                    if (g.getGuideOrientation() == 1) {
                        if (vHelpers == null) vHelpers = new ArrayList<>();
                        vHelpers.add(g);
                    }
                } else {
                    HelperWidget h = (HelperWidget) owner;
                    if (hHelpers == null) hHelpers = new ArrayList<>();
                    hHelpers.add(h);
                    if (vHelpers == null) vHelpers = new ArrayList<>();
                    vHelpers.add(h);
                }
            }

            // An owner counts as free on an axis when none of its anchors on that axis is
            // connected and it is neither a ConstraintWidget nor a Guideline; the vertical test
            // also requires no baseline connection.
            if (owner.left.connectedTo == null && owner.right.connectedTo == null && !isWidget && !(owner instanceof Guideline)) {
                if (hFrees == null) hFrees = new ArrayList<>();
                hFrees.add(owner);
            }

            if (owner.top.connectedTo == null && owner.bottom.connectedTo == null && owner.baseline.connectedTo == null && !isWidget && !(owner instanceof Guideline)) {
                if (vFrees == null) vFrees = new ArrayList<>();
                vFrees.add(owner);
            }
        }

        // Start Chain Resolution Grouping
        ArrayList<ChainGroup> groups = new ArrayList<>();

        // Horizontal Chains
        if (hChains != null) {
            // Each call starts with no group, so an owner reached again in a later pass is looked
            // up by its stored id and reuses that group instead of getting a new one; the pass
            // order therefore decides where groups form.
            for (ConstraintWidget c : hChains) assignChainGroup(c, 0, groups, null);
        }
        if (hHelpers != null) {
            for (HelperWidget h : hHelpers) {
                ChainGroup group = assignChainGroup(h, 0, groups, null);
                // assignChainGroup never returns null, so group can be handed to applyHelperGroup
                // and finished without a null check.
                h.applyHelperGroup(groups, 0, group);
                group.finish(groups);
            }
        }
        ConstraintAnchor leftAnchor = bottomSheetBehavior.getAnchor(ConstraintAnchor.AnchorType.LEFT);
        if (leftAnchor.getDependents() != null) {
            for (ConstraintAnchor a : leftAnchor.getDependents()) assignChainGroup(a.connectedWidget, 0, groups, null);
        }
        ConstraintAnchor rightAnchor = bottomSheetBehavior.getAnchor(ConstraintAnchor.AnchorType.RIGHT);
        if (rightAnchor.getDependents() != null) {
            for (ConstraintAnchor a : rightAnchor.getDependents()) assignChainGroup(a.connectedWidget, 0, groups, null);
        }
        // The container has one CENTER anchor, read here for the horizontal pass and again for the
        // vertical pass, so its dependents are grouped on both axes.
        ConstraintAnchor horizontalCenter = bottomSheetBehavior.getAnchor(ConstraintAnchor.AnchorType.CENTER);
        if (horizontalCenter.getDependents() != null) {
            for (ConstraintAnchor a : horizontalCenter.getDependents()) assignChainGroup(a.connectedWidget, 0, groups, null);
        }
        if (hFrees != null) {
            for (ConstraintAnchorOwner f : hFrees) assignChainGroup(f, 0, groups, null);
        }

        // Vertical Chains
        if (vChains != null) {
            for (ConstraintWidget c : vChains) assignChainGroup(c, 1, groups, null);
        }
        if (vHelpers != null) {
            for (HelperWidget h : vHelpers) {
                ChainGroup group = assignChainGroup(h, 1, groups, null);
                h.applyHelperGroup(groups, 1, group);
                group.finish(groups);
            }
        }
        ConstraintAnchor topAnchor = bottomSheetBehavior.getAnchor(ConstraintAnchor.AnchorType.TOP);
        if (topAnchor.getDependents() != null) {
            for (ConstraintAnchor a : topAnchor.getDependents()) assignChainGroup(a.connectedWidget, 1, groups, null);
        }
        ConstraintAnchor baselineAnchor = bottomSheetBehavior.getAnchor(ConstraintAnchor.AnchorType.BASELINE);
        if (baselineAnchor.getDependents() != null) {
            for (ConstraintAnchor a : baselineAnchor.getDependents()) assignChainGroup(a.connectedWidget, 1, groups, null);
        }
        ConstraintAnchor bottomAnchor = bottomSheetBehavior.getAnchor(ConstraintAnchor.AnchorType.BOTTOM);
        if (bottomAnchor.getDependents() != null) {
            for (ConstraintAnchor a : bottomAnchor.getDependents()) assignChainGroup(a.connectedWidget, 1, groups, null);
        }
        ConstraintAnchor verticalCenter = bottomSheetBehavior.getAnchor(ConstraintAnchor.AnchorType.CENTER);
        if (verticalCenter.getDependents() != null) {
            for (ConstraintAnchor a : verticalCenter.getDependents()) assignChainGroup(a.connectedWidget, 1, groups, null);
        }
        if (vFrees != null) {
            for (ConstraintAnchorOwner f : vFrees) assignChainGroup(f, 1, groups, null);
        }

        // Merge the H and V chain groups together if they share a widget
        for (int i = 0; i < size; ++i) {
            ConstraintAnchorOwner owner = children.get(i);
            if (owner.isResolved()) {
                ChainGroup G = findGroupById(groups, owner.horizontalGroupId);
                ChainGroup V = findGroupById(groups, owner.verticalGroupId);
                if (G != null && V != null) {
                    G.mergeInto(0, V);
                    V.setOrientation(2);
                    groups.remove(G);
                }
            }
        }

        // With zero or one group left, the container is not resized.
        if (groups.size() <= 1) {
            return false;
        }

        // Resize if WRAP_CONTENT
        ChainGroup best;

        // Groups that are horizontal or merged are deactivated and measured, and only a strictly
        // larger size replaces the current best, so sizes 120, 300, 300 pick the first 300 group
        // and set width 300; if no size exceeds 0, the width stays WRAP_CONTENT and every measured
        // group stays inactive.
        if (bottomSheetBehavior.getHorizontalDimensionBehaviour() == ConstraintAnchorOwner.DimensionBehavior.WRAP_CONTENT) {
            int w = 0;
            ChainGroup maxGroup = null;
            for (ChainGroup g : groups) {
                if (g.getOrientation() == 1) continue; // Skip vertical
                g.setActive(false);
                int size1 = g.computeSize(bottomSheetBehavior.getOptimizationLevel(), 0);
                if (size1 > w) { maxGroup = g; w = size1; }
            }
            // Fix the width to the largest group
            if (maxGroup != null) {
                bottomSheetBehavior.setHorizontalDimensionBehaviour(ConstraintAnchorOwner.DimensionBehavior.FIXED);
                bottomSheetBehavior.setWidth(w);
                maxGroup.setActive(true);
                best = maxGroup;
            } else {
                best = null;
            }
        } else {
            best = null;
        }

        ChainGroup bestV;
        // Mirrors the width step, skipping horizontal-only groups, so merged groups are measured
        // on both axes.
        if (bottomSheetBehavior.getVerticalDimensionBehaviour() == ConstraintAnchorOwner.DimensionBehavior.WRAP_CONTENT) {
            int h = 0;
            ChainGroup maxGroup = null;
            for (ChainGroup g : groups) {
                if (g.getOrientation() == 0) continue; // Skip horizontal
                g.setActive(false);
                int size1 = g.computeSize(bottomSheetBehavior.getOptimizationLevel(), 1);
                if (size1 > h) { maxGroup = g; h = size1; }
            }
            if (maxGroup != null) {
                bottomSheetBehavior.setVerticalDimensionBehaviour(ConstraintAnchorOwner.DimensionBehavior.FIXED);
                bottomSheetBehavior.setHeight(h);
                maxGroup.setActive(true);
                bestV = maxGroup;
            } else {
                bestV = null;
            }
        } else {
            bestV = null;
        }

        return best != null || bestV != null;
    }

    /**
     * Returns true when at least one axis of the child is FIXED, WRAP_CONTENT, or MATCH_PARENT
     * under a parent that does not wrap; for example, a child that is MATCH_PARENT horizontally in
     * a wrapping parent and has any other behaviour vertically gives false.
     */
    public static boolean hasFixedDimension(ConstraintAnchorOwner.DimensionBehavior horizontalParent, ConstraintAnchorOwner.DimensionBehavior verticalParent, ConstraintAnchorOwner.DimensionBehavior horizontalChild, ConstraintAnchorOwner.DimensionBehavior verticalChild) {
        boolean b;
        final ConstraintAnchorOwner.DimensionBehavior fIXED = ConstraintAnchorOwner.DimensionBehavior.FIXED;

        if (horizontalChild != fIXED && horizontalChild != ConstraintAnchorOwner.DimensionBehavior.WRAP_CONTENT && (horizontalChild != ConstraintAnchorOwner.DimensionBehavior.MATCH_PARENT || horizontalParent == ConstraintAnchorOwner.DimensionBehavior.WRAP_CONTENT)) {
            b = false;
        } else {
            b = true;
        }

        boolean b2;
        if (verticalChild != fIXED && verticalChild != ConstraintAnchorOwner.DimensionBehavior.WRAP_CONTENT && (verticalChild != ConstraintAnchorOwner.DimensionBehavior.MATCH_PARENT || verticalParent == ConstraintAnchorOwner.DimensionBehavior.WRAP_CONTENT)) {
            b2 = false;
        } else {
            b2 = true;
        }

        return b || b2;
    }

}
