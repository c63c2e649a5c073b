/*
 * Pins match-parent widgets inside their container by adding equality constraints to a
 * LinearSystem, one axis at a time, and offers a bitmask test.
 */
package com.jaldavo.sdk.internal;

public class MatchParentConstraintSolver {

    static boolean[] flags = new boolean[3];

    static void applyMatchParentConstraints(WidgetContainer layout, LinearSystem system, ConstraintAnchorOwner widget) {
        // Both axes start at -1; only an axis pinned below is set to 2.
        widget.horizontalSolvedMode = -1;
        widget.verticalSolvedMode = -1;
        // Index 0 is the horizontal axis; the axis is skipped when the container wraps its content
        // on it.
        if (layout.dimensionBehaviors[0] != ConstraintAnchorOwner.DimensionBehavior.WRAP_CONTENT && widget.dimensionBehaviors[0] == ConstraintAnchorOwner.DimensionBehavior.MATCH_PARENT) {
            int left = widget.left.margin;
            // Example: container width 300 with margins 10 and 20 pins left to 10 and right to
            // 280.
            int right = layout.getWidth() - widget.right.margin;
            widget.left.solverVariable = system.createObjectVariable(widget.left);
            widget.right.solverVariable = system.createObjectVariable(widget.right);
            system.addEquality(widget.left.solverVariable, left);
            system.addEquality(widget.right.solverVariable, right);
            widget.horizontalSolvedMode = 2;
            widget.setHorizontalDimension(left, right);
        }
        if (layout.dimensionBehaviors[1] != ConstraintAnchorOwner.DimensionBehavior.WRAP_CONTENT && widget.dimensionBehaviors[1] == ConstraintAnchorOwner.DimensionBehavior.MATCH_PARENT) {
            int top = widget.top.margin;
            int bottom = layout.getHeight() - widget.bottom.margin;
            widget.top.solverVariable = system.createObjectVariable(widget.top);
            widget.bottom.solverVariable = system.createObjectVariable(widget.bottom);
            system.addEquality(widget.top.solverVariable, top);
            system.addEquality(widget.bottom.solverVariable, bottom);
            // The baseline is pinned too, at top plus baselineDistance, when that distance is
            // positive or the visibility value is 8.
            if (widget.baselineDistance > 0 || widget.getVisibility() == 8) {
                widget.baseline.solverVariable = system.createObjectVariable(widget.baseline);
                system.addEquality(widget.baseline.solverVariable, top + widget.baselineDistance);
            }
            widget.verticalSolvedMode = 2;
            widget.setVerticalDimension(top, bottom);
        }
    }

    public static final boolean isFlagSet(int number, int test) {
        // True only when every bit of test is set: isFlagSet(6, 2) is true, isFlagSet(6, 3) is
        // false because 6 & 3 is 2.
        return (number & test) == test;
    }

}
