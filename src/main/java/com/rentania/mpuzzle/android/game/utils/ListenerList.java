/*
 * Keeps an ordered list of listeners and sends each event to all of them in the order they were
 * added. Null listeners are never stored, so each fireEvent can call every entry directly.
 */
package com.rentania.mpuzzle.android.game.utils;

import java.util.ArrayList;
import java.util.List;

public class ListenerList<L extends IListenerList<O>, O> {
    private List<L> mList;

    public ListenerList() {
        mList = new ArrayList<>();
    }

    public void add(L listener) {
        if (listener != null) {
            mList.add(listener);
        }
    }

    public void remove(L listener) {
        mList.remove(listener);
    }

    public void remove(int index) {
        mList.remove(index);
    }

    public void clear() {
        mList.clear();
    }

    /**
     * Java picks this overload for two float arguments rather than the varargs one.
     */
    public void fireEvent(O object, float x, float y) {
        for (L l : mList) {
            l.onEvent(object, x, y);
        }
    }

    /**
     * Calls the varargs onEvent with an empty event array.
     */
    public void fireEvent(O object) {
        for (L l : mList) {
            l.onEvent(object);
        }
    }

    public void fireEvent(O object, Object... event) {
        for (L l : mList) {
            l.onEvent(object, event);
        }
    }

}
