/*
 * Holds a Gson-serialized ratio and scales a size supplied by the subclass by it.
 */
package com.jaldavo.sdk.internal;

import com.google.gson.annotations.SerializedName;

public abstract class AspectRatio {

    @SerializedName("ratio")
    private float ratio;

    public AspectRatio(float ratio) {
        this.ratio = ratio;
    }

    protected abstract int getBaseSize();

    /**
     * The float product is truncated toward zero: a base of 101 with ratio 1.5 gives 151.5 and
     * returns 151.
     */
    public int computeSize() {
        return (int) (getBaseSize() * ratio);
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
