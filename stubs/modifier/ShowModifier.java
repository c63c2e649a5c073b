// Stand-in for a modifier of the AndEngine game engine that the tree names modifier.ShowModifier
// (no registry serves the engine): written from the calls this project makes.
package modifier;

import org.andengine.entity.modifier.AlphaModifier;

/** Fades an entity in, from alpha 0 to 1, over the given seconds. */
public class ShowModifier extends AlphaModifier {
    public ShowModifier(float pDuration) {
        super(pDuration, 0, 1);
    }
}
