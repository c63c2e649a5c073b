/*
 * Strategy that produces layout bounds for a given b_2 actor.
 */
package app.layout;

import com.esotericsoftware.spine.android.b_2;

public interface BoundsComputer {
    Bounds computeBounds(b_2 actor);
}
