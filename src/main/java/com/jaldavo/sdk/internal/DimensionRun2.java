package com.jaldavo.sdk.internal;

class DimensionRun2 extends DimensionRun {

    DimensionRun2(ConstraintAnchorOwner anchor) {
        super(anchor);
        anchor.e.f();
        anchor.f.f();
        orientation = ((ConstraintWidget) anchor).x1();
    }

    @Override
    public void update(Dependency node) {
        // Acts only when startNode.c is true and startNode.j is false.
        if (!startNode.c || startNode.j) {
            return;
        }
        float value = ((ConstraintWidget) widget).A1();
        // Only the first entry of startNode.l is read. An empty list throws
        // IndexOutOfBoundsException.
        DependencyNode target = startNode.l.get(0);
        // Adding 0.5 before truncation rounds non-negative products half up: target.g 301 times
        // 0.5 is 150.5, giving 151.
        startNode.d((int) (0.5f + target.g * value));
    }

    @Override
    void applyToWidget() {
        ConstraintWidget widget = (ConstraintWidget) this.widget;
        int left = widget.y1();
        int right = widget.z1();
        widget.A1();
        int orientation = widget.x1();
        // Orientation 1 links to c0.e; any other value links to c0.f.
        if (orientation == 1) {
            // -1 marks an unset value, and left wins when both are set.
            if (left != -1) {
                startNode.l.add(this.widget.c0.e.h);
                this.widget.c0.e.h.k.add(startNode);
                startNode.f = left;
            } else if (right != -1) {
                startNode.l.add(this.widget.c0.e.i);
                this.widget.c0.e.i.k.add(startNode);
                // The right value is stored negated.
                startNode.f = -right;
            } else {
                // With neither value set, startNode.b is raised and the node is linked to i.
                startNode.b = true;
                startNode.l.add(this.widget.c0.e.i);
                this.widget.c0.e.i.k.add(startNode);
            }
            connect(this.widget.e.h);
            connect(this.widget.e.i);
        } else {
            if (left != -1) {
                startNode.l.add(this.widget.c0.f.h);
                this.widget.c0.f.h.k.add(startNode);
                startNode.f = left;
            } else if (right != -1) {
                startNode.l.add(this.widget.c0.f.i);
                this.widget.c0.f.i.k.add(startNode);
                startNode.f = -right;
            } else {
                startNode.b = true;
                startNode.l.add(this.widget.c0.f.i);
                this.widget.c0.f.i.k.add(startNode);
            }
            connect(this.widget.f.h);
            connect(this.widget.f.i);
        }
    }

    // Makes the given node depend on the start node.
    private void connect(DependencyNode node) {
        startNode.k.add(node);
        node.l.add(startNode);
    }

    @Override
    public void computeFromChain() {
        int orientation = ((ConstraintWidget) widget).x1();
        // Orientation 1 passes startNode.g to r1, anything else to s1, matching the branches in
        // applyToWidget.
        if (orientation == 1) {
            widget.r1(startNode.g);
        } else {
            widget.s1(startNode.g);
        }
    }

    @Override
    boolean isDependent() {
        return false;
    }

    @Override
    void updateBounds() {
        startNode.c();
    }
}
