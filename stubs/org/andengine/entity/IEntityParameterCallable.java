// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.entity;

/** Called for each child by IEntity.callOnChildren. */
public interface IEntityParameterCallable {
    void call(IEntity pEntity);
}
