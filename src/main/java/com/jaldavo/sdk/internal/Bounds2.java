/*
 * Abstract holder of x, y, width and height that answers ProgressCallback calls from those fields:
 * setProgress writes y, setMax writes x, getProgress reads height, getMax reads width, getCount
 * reads y and getIndex reads x.
 */
package com.jaldavo.sdk.internal;

public abstract class Bounds2
implements ProgressCallback {
    protected int x;
    protected int y;
    protected int width;
    protected int height;

    public Bounds2(int n, int n2, int n3, int n4) {
        this.x = n;
        this.y = n2;
        this.width = n3;
        this.height = n4;
    }

    @Override
    public void setProgress(int n) {
        this.y = n;
    }

    @Override
    public void setMax(int n) {
        this.x = n;
    }

    @Override
    public int getProgress() {
        return this.height;
    }

    @Override
    public int getMax() {
        return this.width;
    }

    @Override
    public int getCount() {
        return this.y;
    }

    @Override
    public int getIndex() {
        return this.x;
    }

    @Override
    public String toString() {
        // Width 320 and height 50 at x 10, y 20 print as SubclassName( 320x50 @ 10/20 ).
        return this.getClass().getSimpleName() + "( " + this.getMax() + "x" + this.getProgress() + " @ " + this.x + "/" + this.y + " )";
    }
}
