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
        // Acts only when start.c is true and start.j is false.
        if (!start.c || start.j) {
            return;
        }
        float value = ((ConstraintWidget) widget).A1();
        // Only the first entry of start.l is read. An empty list throws
        // IndexOutOfBoundsException.
        DependencyNode target = start.l.get(0);
        // Adding 0.5 before truncation rounds non-negative products half up: target.g 301 times
        // 0.5 is 150.5, giving 151.
        start.d((int) (0.5f + target.g * value));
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
                start.l.add(this.widget.c0.e.h);
                this.widget.c0.e.h.k.add(start);
                start.f = left;
            } else if (right != -1) {
                start.l.add(this.widget.c0.e.i);
                this.widget.c0.e.i.k.add(start);
                // The right value is stored negated.
                start.f = -right;
            } else {
                // With neither value set, start.b is raised and the node is linked to i.
                start.b = true;
                start.l.add(this.widget.c0.e.i);
                this.widget.c0.e.i.k.add(start);
            }
            connect(this.widget.e.h);
            connect(this.widget.e.i);
        } else {
            if (left != -1) {
                start.l.add(this.widget.c0.f.h);
                this.widget.c0.f.h.k.add(start);
                start.f = left;
            } else if (right != -1) {
                start.l.add(this.widget.c0.f.i);
                this.widget.c0.f.i.k.add(start);
                start.f = -right;
            } else {
                start.b = true;
                start.l.add(this.widget.c0.f.i);
                this.widget.c0.f.i.k.add(start);
            }
            connect(this.widget.f.h);
            connect(this.widget.f.i);
        }
    }

    // Makes the given node depend on the start node.
    private void connect(DependencyNode node) {
        start.k.add(node);
        node.l.add(start);
    }

    @Override
    public void computeFromChain() {
        int orientation = ((ConstraintWidget) widget).x1();
        // Orientation 1 passes start.g to r1, anything else to s1, matching the branches in
        // applyToWidget.
        if (orientation == 1) {
            widget.r1(start.g);
        } else {
            widget.s1(start.g);
        }
    }

    @Override
    boolean isDependent() {
        return false;
    }

    @Override
    void updateBounds() {
        start.c();
    }
}
