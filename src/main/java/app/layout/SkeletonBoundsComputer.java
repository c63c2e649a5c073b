/*
 * Measures a b_2 actor by handing its skeleton to Bounds.
 */
package app.layout;

import com.esotericsoftware.spine.android.b_2;

public class SkeletonBoundsComputer implements BoundsComputer {
    @Override
    public Bounds computeBounds(b_2 actor) {
        return new Bounds(actor.getSkeleton());
    }
}
