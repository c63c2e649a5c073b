// Stand-in for the BidMachine SDK utilities (io.bidmachine:ads), which no registry serves: the colour helper (obfuscated name).
package io.bidmachine.util;

import android.graphics.Color;

public final class e_2 {
    private e_2() {
    }

    public static final class a {
        private a() {
        }

        /** Bilinear blend of four corner colours at (x, y) in [0, 1]. */
        public static int blerp(int topLeft, int topRight, int bottomLeft, int bottomRight, float x, float y,
                                boolean withAlpha) {
            int alpha = withAlpha ? channel(Color.alpha(topLeft), Color.alpha(topRight), Color.alpha(bottomLeft),
                    Color.alpha(bottomRight), x, y) : 255;
            return Color.argb(alpha,
                    channel(Color.red(topLeft), Color.red(topRight), Color.red(bottomLeft), Color.red(bottomRight), x, y),
                    channel(Color.green(topLeft), Color.green(topRight), Color.green(bottomLeft),
                            Color.green(bottomRight), x, y),
                    channel(Color.blue(topLeft), Color.blue(topRight), Color.blue(bottomLeft),
                            Color.blue(bottomRight), x, y));
        }

        private static int channel(int c00, int c10, int c01, int c11, float x, float y) {
            float top = c00 + (c10 - c00) * x;
            float bottom = c01 + (c11 - c01) * x;
            return Math.round(top + (bottom - top) * y);
        }
    }
}
