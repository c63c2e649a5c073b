/*
 * Resolves a barrier's position in a graph of dependency nodes. applyToWidget must run first: it
 * links the chosen edge node of each referenced widget into start and hangs the barrier's own
 * start and end nodes off start. update then resolves start to the extreme linked value plus the
 * barrier margin, and computeFromChain copies that value into the widget's horizontal or vertical
 * dimension.
 */
package com.jaldavo.sdk.internal;

import android.view.View;
import androidx.constraintlayout.widget.Barrier;

class BarrierWidgetRun extends DimensionRun {

    BarrierWidgetRun(ConstraintAnchorOwner constraintWidget) {
        super(constraintWidget);
    }

    /**
     * Always false for this run.
     */
    @Override
    boolean isDependent() {
        return false;
    }

    @Override
    void updateBounds() {
        // Drops any linked run and invalidates start so the position is resolved again from
        // the current dependencies.
        linkedRun = null;
        start.invalidate();
    }

    /**
     * Makes the given node depend on start. Each link is recorded on both sides so resolving
     * start reaches the node.
     */
    private void addDependency(DependencyNode dependency) {
        start.targets.add(dependency);
        dependency.dependencies.add(start);
    }

    /**
     * Resolves start from the values of its dependency nodes; widget is cast to Barrier
     * unconditionally here.
     */
    @Override
    public void update(Listener listener) {
        Barrier barrier = (Barrier) widget;
        int barrierType = barrier.getOrientation();
        // In the loop max ends up holding the smallest value and min the largest, with -1 marking
        // max as unset: for values 10 and 30, max is 10 and min is 30; with no dependencies they
        // stay -1 and 0.
        int min = 0;
        int max = -1;
        for (DependencyNode node : start.dependencies) {
            int value = node.value;
            if (max == -1 || value < max) {
                max = value;
            }
            if (min < value) {
                min = value;
            }
        }
        // Orientations 0 and 2 take the smallest value, others the largest: for values 10 and 30
        // with margin 5, type 0 resolves to 15 and type 1 to 35; with no dependencies type 0
        // resolves to margin minus 1.
        if (barrierType == 0 || barrierType == 2) {
            start.resolve(max + barrier.getMargin());
        } else {
            start.resolve(min + barrier.getMargin());
        }
    }

    /**
     * Orientation picks the node collected from each referenced widget: 0 its horizontal start, 1
     * its horizontal end, 2 its vertical start, 3 its vertical end, with start.type set to match.
     * Other values link nothing but still set delegateToWidgetRun; non-Barrier widgets are left
     * alone.
     */
    @Override
    void applyToWidget() {
        if (widget instanceof Barrier) {
            // Each case links the start or end node of every referenced widget into start,
            // then makes the barrier's own start and end nodes follow it. GONE widgets are skipped
            // unless allowsGoneWidgets is set.
            start.delegateToWidgetRun = true;
            Barrier barrier = (Barrier) widget;
            int type = barrier.getOrientation();
            boolean allSolved = barrier.allowsGoneWidgets();
            switch (type) {
                case 0:
                    start.type = DependencyNode.Type.LEFT;
                    for (int j = 0; j < barrier.widgetsCount; j++) {
                        ConstraintAnchorOwner constraintWidget = barrier.widgets[j];
                        if (allSolved || constraintWidget.getVisibility() != View.GONE) {
                            DependencyNode target = constraintWidget.horizontalRun.start;
                            target.targets.add(start);
                            start.dependencies.add(target);
                        }
                    }
                    // The barrier's own horizontal start and end become targets of start, so
                    // resolving the barrier position reaches both of its edges.
                    addDependency(widget.horizontalRun.start);
                    addDependency(widget.horizontalRun.endNode);
                    break;
                case 1:
                    start.type = DependencyNode.Type.RIGHT;
                    for (int j = 0; j < barrier.widgetsCount; j++) {
                        ConstraintAnchorOwner constraintWidget = barrier.widgets[j];
                        if (allSolved || constraintWidget.getVisibility() != View.GONE) {
                            DependencyNode target = constraintWidget.horizontalRun.endNode;
                            target.targets.add(start);
                            start.dependencies.add(target);
                        }
                    }
                    addDependency(widget.horizontalRun.start);
                    addDependency(widget.horizontalRun.endNode);
                    break;
                case 2:
                    start.type = DependencyNode.Type.TOP;
                    for (int j = 0; j < barrier.widgetsCount; j++) {
                        ConstraintAnchorOwner constraintWidget = barrier.widgets[j];
                        if (allSolved || constraintWidget.getVisibility() != View.GONE) {
                            DependencyNode target = constraintWidget.verticalRun.start;
                            target.targets.add(start);
                            start.dependencies.add(target);
                        }
                    }
                    // Vertical orientations hang the barrier's vertical nodes instead.
                    addDependency(widget.verticalRun.start);
                    addDependency(widget.verticalRun.endNode);
                    break;
                case 3:
                    start.type = DependencyNode.Type.BOTTOM;
                    for (int j = 0; j < barrier.widgetsCount; j++) {
                        ConstraintAnchorOwner constraintWidget = barrier.widgets[j];
                        if (allSolved || constraintWidget.getVisibility() != View.GONE) {
                            DependencyNode target = constraintWidget.verticalRun.endNode;
                            target.targets.add(start);
                            start.dependencies.add(target);
                        }
                    }
                    addDependency(widget.verticalRun.start);
                    addDependency(widget.verticalRun.endNode);
                    break;
            }
        }
    }

    /**
     * Orientations 0 and 1 write start.value into the horizontal dimension, any other value into
     * the vertical one; non-Barrier widgets are untouched.
     */
    @Override
    public void computeFromChain() {
        if (widget instanceof Barrier) {
            int direction = ((Barrier) widget).getOrientation();
            if (direction == 0 || direction == 1) {
                widget.setHorizontalDimension(start.value);
            } else {
                widget.setVerticalDimension(start.value);
            }
        }
    }
}
