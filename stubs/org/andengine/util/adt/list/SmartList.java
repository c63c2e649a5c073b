// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.util.adt.list;

import java.util.ArrayList;

public class SmartList<T> extends ArrayList<T> {
    public SmartList() {
        super();
    }

    public SmartList(int pCapacity) {
        super(pCapacity);
    }
}
