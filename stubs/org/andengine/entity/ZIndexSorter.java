// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.entity;

import java.util.Collections;
import java.util.List;

/** Sorts entities by z-index, lowest first; equal z-indexes keep their order. */
public class ZIndexSorter implements IEntityComparator {
    private static ZIndexSorter INSTANCE;

    private ZIndexSorter() {
    }

    public static ZIndexSorter getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ZIndexSorter();
        }
        return INSTANCE;
    }

    @Override
    public int compare(IEntity pEntityA, IEntity pEntityB) {
        return Integer.compare(pEntityA.getZIndex(), pEntityB.getZIndex());
    }

    public void sort(List<? extends IEntity> pEntities) {
        Collections.sort(pEntities, this);
    }

    public void sort(List<? extends IEntity> pEntities, IEntityComparator pComparator) {
        Collections.sort(pEntities, pComparator);
    }
}
