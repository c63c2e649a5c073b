// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package zp;

import org.andengine.entity.IEntity;

/** Called for each child by IEntity.callOnChildren; the tree names it only by this short name. */
public interface e_2 {
    void call(IEntity pEntity);
}
