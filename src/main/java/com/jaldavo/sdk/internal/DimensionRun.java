/*
 * Base for a one-axis layout run of a widget. It holds start and end nodes and a dimension, and
 * resolve turns the widget's two anchor targets into positions once both target nodes have j set.
 * For a MATCH_CONSTRAINT run, resolveDimension picks the size according to targetDimensionMode,
 * clampDimension applies the widget's min and max for the axis, and the addTarget methods link
 * nodes to each other. Subclasses supply applyToWidget, computeFromChain, isDependent and
 * updateBounds, while update, updateStart and updateEnd do nothing here. Orientation 0 selects
 * horizontal values throughout and any other value selects vertical ones.
 */
package com.jaldavo.sdk.internal;

public abstract class DimensionRun implements Listener {
    enum Alignment {
        NONE,
        START,
        END,
        CENTER
    }

    protected ConstraintAnchorOwner.DimensionBehavior dimensionBehavior;

    ResolutionDimension dimension = new ResolutionDimension(this);

    public jJ0 end;
    protected Alignment mAlignment = Alignment.NONE;

    jQ3 run;

    public jJ0 start;
    /**
     * Selects the branch in resolveDimension; a value outside 0 to 3 leaves the dimension unset.
     */
    public int targetDimensionMode = 0;
    public int offset = 0;
    boolean resolved = false;

    ConstraintAnchorOwner widget;

    abstract void applyToWidget();

    abstract void computeFromChain();

    abstract boolean isDependent();

    abstract void updateBounds();

    /**
     * Both nodes are created with this run as their argument, before widget is assigned.
     */
    public DimensionRun(ConstraintAnchorOwner widget) {
        this.start = new jJ0(this);
        this.end = new jJ0(this);
        this.widget = widget;
    }

    // Mode 0 clamps the available size, 1 caps the clamped wrap size by it,
    // 2 takes a share of the parent's size and 3 applies the dimension ratio.
    private void resolveDimension(int orientation, int wrapDimension) {
        int mode = this.targetDimensionMode;
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    if (mode == 3) {
                        ConstraintAnchorOwner widget = this.widget;
                        DimensionRun dependency = widget.horizontalRun;
                        ConstraintAnchorOwner.DimensionBehavior matchConstraint = ConstraintAnchorOwner.DimensionBehavior.MATCH_CONSTRAINT;
                        // If both axes are MATCH_CONSTRAINT with mode 3, each size would come from
                        // the other, so the method returns without setting anything.
                        if (dependency.dimensionBehavior == matchConstraint && dependency.targetDimensionMode == 3) {
                            DimensionRun vertical = widget.verticalRun;
                            if (vertical.dimensionBehavior == matchConstraint && vertical.targetDimensionMode == 3) {
                                return;
                            }
                        }
                        // Orientation 0 takes its size from the vertical run's dimension; any
                        // other orientation takes it from the horizontal one.
                        if (orientation == 0) {
                            dependency = widget.verticalRun;
                        }
                        if (dependency.dimension.j) {
                            float f = widget.getDimensionRatio();
                            int actualDimension;
                            // With ratio 2 and a dependency g of 100, orientation 0 gives
                            // (int)(200.5) = 200 and orientation 1 gives (int)(50.5) = 50; adding
                            // 0.5 before the cast rounds non-negative results half up. This branch
                            // does not clamp.
                            if (orientation == 1) {
                                actualDimension = (int) (dependency.dimension.g / f + 0.5f);
                            } else {
                                actualDimension = (int) (f * dependency.dimension.g + 0.5f);
                            }
                            this.dimension.d(actualDimension);
                            return;
                        }
                    }
                } else {
                    // No parent, or a parent whose same-axis dimension lacks j, leaves the size
                    // unset.
                    ConstraintAnchorOwner parent = this.widget.getParent();
                    if (parent != null) {
                        jJ0 parentDimension = (orientation == 0 ? parent.horizontalRun : parent.verticalRun).dimension;
                        if (parentDimension.j) {
                            // The bias field of the axis serves as the fraction: a parent g of 400
                            // and 0.25 give (int)(100.5) = 100 before clamping.
                            float dimensionPercent = orientation == 0 ? this.widget.mHorizontalBias : this.widget.mVerticalBias;
                            int actualDimension = (int) (parentDimension.g * dimensionPercent + 0.5f);
                            this.dimension.d(clampDimension(actualDimension, orientation));
                        }
                    }
                }
                return;
            }
            // Mode 1 uses the widget's own wrapValue, clamped, but never more than the distance
            // passed in from resolve.
            int clamped = clampDimension(this.dimension.wrapValue, orientation);
            this.dimension.d(Math.min(clamped, wrapDimension));
            return;
        }
        // Mode 0 uses the available distance, clamped to the widget's limits.
        this.dimension.d(clampDimension(wrapDimension, orientation));
    }

    public boolean isResolved() {
        return this.resolved;
    }

    @Override
    public void update(Listener listener) {
    }

    /**
     * Returns 0 while the dimension lacks j, so 0 can mean either unresolved or a size of zero.
     */
    public long getResolvedSize() {
        if (this.dimension.j) {
            return (long) this.dimension.g;
        }
        return 0;
    }

    /**
     * Adds targetToDependent to target.l, records offset in target.f and adds target to
     * targetToDependent.k, linking the pair in both directions.
     */
    protected final void addTargetWithOffset(jJ0 target, jJ0 targetToDependent, int offset) {
        target.l.add(targetToDependent);
        target.f = offset;
        targetToDependent.k.add(target);
    }

    /**
     * Works like addTargetWithOffset, but target.l also gets this run's dimension, offset goes to
     * h, the given dimension goes to i, and target is added to that dimension's k list.
     */
    protected final void addTargetWithBarrier(jJ0 target, jJ0 targetToDependent, int offset, ResolutionDimension dimension) {
        target.l.add(targetToDependent);
        target.l.add(this.dimension);
        target.h = offset;
        target.i = dimension;
        targetToDependent.k.add(target);
        dimension.k.add(target);
    }

    /**
     * Orientation 0 uses minWidth and maxWidth, and any other value uses minHeight and maxHeight.
     * A max of 0 or less means no upper limit: with minWidth 50, maxWidth 0 and input 30 the
     * result is 50.
     */
    protected final int clampDimension(int actualDimension, int orientation) {
        if (orientation == 0) {
            ConstraintAnchorOwner widget = this.widget;
            int max = widget.maxWidth;
            int newActualDimension = Math.max(widget.minWidth, actualDimension);
            if (max > 0) {
                newActualDimension = Math.min(max, actualDimension);
            }
            if (newActualDimension != actualDimension) {
                return newActualDimension;
            }
        } else {
            ConstraintAnchorOwner widget = this.widget;
            int max = widget.maxHeight;
            int newActualDimension = Math.max(widget.minHeight, actualDimension);
            if (max > 0) {
                newActualDimension = Math.min(max, actualDimension);
            }
            if (newActualDimension != actualDimension) {
                return newActualDimension;
            }
        }
        return actualDimension;
    }

    /**
     * Follows the anchor's f link to its target anchor, then maps that target's e type to a node
     * of target widget d. BASELINE, TOP and BOTTOM give vertical-run nodes, and LEFT and RIGHT
     * give horizontal-run nodes. No target, or any other type, yields null.
     */
    protected final jJ0 getTargetNode(Xc0 constraintAnchor) {
        Xc0 targetAnchor = constraintAnchor.f;
        if (targetAnchor == null) {
            return null;
        }
        ConstraintAnchorOwner targetWidget = targetAnchor.d;
        switch (targetAnchor.e) {
            case BASELINE:
                return targetWidget.verticalRun.baseline;
            case BOTTOM:
                return targetWidget.verticalRun.end;
            case TOP:
                return targetWidget.verticalRun.start;
            case RIGHT:
                return targetWidget.horizontalRun.end;
            case LEFT:
                return targetWidget.horizontalRun.start;
            default:
                return null;
        }
    }

    /**
     * Here the orientation chooses the run. TOP or LEFT map to its start and BOTTOM or RIGHT to
     * its end, whichever axis was chosen; BASELINE and other types yield null.
     */
    protected final jJ0 getTargetNode(Xc0 constraintAnchor, int orientation) {
        Xc0 targetAnchor = constraintAnchor.f;
        if (targetAnchor == null) {
            return null;
        }
        ConstraintAnchorOwner targetWidget = targetAnchor.d;
        DimensionRun dimensionRun;
        if (orientation == 0) {
            dimensionRun = targetWidget.horizontalRun;
        } else {
            dimensionRun = targetWidget.verticalRun;
        }
        Xc0.a anchorType = targetAnchor.e;
        switch (anchorType) {
            case TOP:
            case LEFT:
                return dimensionRun.start;
            case BOTTOM:
            case RIGHT:
                return dimensionRun.end;
            default:
                return null;
        }
    }

    /**
     * Both anchors must resolve to non-null nodes, because j is read from each without a null
     * check; nothing changes until both have j set.
     */
    protected void resolve(Listener dependency, Xc0 start, Xc0 end, int orientation) {
        jJ0 startNode = getTargetNode(start);
        jJ0 endNode = getTargetNode(end);
        if (startNode.j && endNode.j) {
            // Margins from f() move the start in and the end back: target g values 0 and 300 with
            // margins 10 give startPoint 10, endPoint 290 and distance 280.
            int startPoint = startNode.g + start.f();
            int endPoint = endNode.g - end.f();
            int distance = endPoint - startPoint;
            // An unsized MATCH_CONSTRAINT run first gets its size from that distance.
            if (!this.dimension.j && this.dimensionBehavior == ConstraintAnchorOwner.DimensionBehavior.MATCH_CONSTRAINT) {
                resolveDimension(orientation, distance);
            }
            // If the size still lacks j after that, neither node is changed.
            if (this.dimension.j) {
                // A size equal to the distance fills the space exactly, so bias plays no part.
                if (this.dimension.g == distance) {
                    this.start.d(startPoint);
                    this.end.d(endPoint);
                    return;
                }
                float bias;
                if (orientation == 0) {
                    bias = this.widget.getHorizontalBias();
                } else {
                    bias = this.widget.getVerticalBias();
                }
                // When both anchors lead to the same node, margins are dropped and the run is
                // centred on it: with g 100 and size 40, start is (int)(80.5) = 80 and end is 120.
                if (startNode == endNode) {
                    startPoint = startNode.g;
                    endPoint = endNode.g;
                    bias = 0.5f;
                }
                // Bias spreads the free space: with distance 280, size 200 and bias 0.5, start is
                // (int)(10 + 0.5 + 40) = 50 and end is 250.
                this.start.d((int) (((float) startPoint) + 0.5f + ((float) (((endPoint - startPoint) - this.dimension.g) * bias))));
                this.end.d(this.start.g + this.dimension.g);
            }
        }
    }

    /**
     * Empty hooks that subclasses may override.
     */
    protected void updateStart(Listener dependency) {
    }

    protected void updateEnd(Listener dependency) {
    }
}
