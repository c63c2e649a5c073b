// Stand-in for a modifier of the AndEngine game engine that the tree names modifier.HideModifier
// (no registry serves the engine): written from the calls this project makes.
package modifier;

import org.andengine.entity.modifier.AlphaModifier;

/** Fades an entity out, from alpha 1 to 0, over the given seconds. */
public class HideModifier extends AlphaModifier {
    public HideModifier(float pDuration) {
        super(pDuration, 1, 0);
    }
}
