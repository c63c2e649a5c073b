/*
 * A non-selectable element at the buttons sort level, the last group; it supplies 0 as both its
 * name and icon resource ids.
 */
package com.rentania.mpuzzle.android.widget.elements;

public class BuyMorePuzzleElement extends BaseResourceElement {

    @Override
    public int getIdDrawable() {
        return 0;
    }

    @Override
    protected int getIdName() {
        return 0;
    }

    @Override
    protected int getSortLevel() {
        return SORT_LEVEL_BUTTONS;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }
}
