/*
 * Squares a float: square(-3f) returns 9f.
 */
package com.jaldavo.sdk.internal;

public class FloatMath implements AnimationRunner {

    public static float square(float x) {
        return x * x;
    }
}
