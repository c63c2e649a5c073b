/*
 * Single-method supplier that takes no arguments and returns a b_2.
 */
package app.render;

import com.esotericsoftware.spine.android.b_2;

@FunctionalInterface
public interface SkeletonLoader {

    b_2 load();
}
