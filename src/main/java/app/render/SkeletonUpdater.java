/*
 * Single-method callback that takes one j_2 and returns nothing.
 */
package app.render;

import com.esotericsoftware.spine.android.j_2;

@FunctionalInterface
public interface SkeletonUpdater {

    void execute(j_2 spineActor);
}
