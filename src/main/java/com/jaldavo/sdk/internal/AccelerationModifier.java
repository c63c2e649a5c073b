/*
 * Keeps a three-component vector and, after each setValues call, remaps the first two components
 * in place with one of four flips picked by the inherited rotation index; the third component is
 * never touched.
 */
package com.jaldavo.sdk.internal;

import java.util.Arrays;

public class AccelerationModifier extends VectorBase {
    private interface Flip {
        void apply(float[] floats);
    }

    // Axis remapping per rotation mode
    private static final Flip[] flips = new Flip[4];

    static {
        // Mode 0 negates x only: (1, 2, 3) becomes (-1, 2, 3).
        flips[0] = new Flip() {
            @Override
            public void apply(float[] vs) {
                vs[0] = -vs[0];
                vs[1] = vs[1];
            }
        };
        // Mode 1 swaps x and y through a temporary: (1, 2) becomes (2, 1).
        flips[1] = new Flip() {
            @Override
            public void apply(float[] vs) {
                float t = vs[1];
                vs[1] = vs[0];
                vs[0] = t;
            }
        };
        // Mode 2 negates y only: (1, 2) becomes (1, -2).
        flips[2] = new Flip() {
            @Override
            public void apply(float[] vs) {
                vs[0] = vs[0];
                vs[1] = -vs[1];
            }
        };
        // Mode 3 reads both before writing, then swaps and negates: (1, 2) becomes (-2, -1).
        flips[3] = new Flip() {
            @Override
            public void apply(float[] vs) {
                float x = -vs[1];
                float y = -vs[0];
                vs[0] = x;
                vs[1] = y;
            }
        };
    }

    public AccelerationModifier(int rotationMode) {
        super(3, rotationMode);
    }

    @Override
    public void setValues(float[] f) {
        super.setValues(f);
        // A rotation outside 0–3 makes this lookup throw ArrayIndexOutOfBoundsException.
        flips[rotation].apply(values);
    }

    @Override
    public String toString() {
        return "Acceleration: " + Arrays.toString(values);
    }
}
