/*
 * Adapter contract that adds per-position selectability, click handling with the clicked view, and
 * removal of an item.
 */
package com.zaldaren.mpuzzle.android.widget.interfaces;

import android.view.View;
import android.widget.Adapter;

public interface ISelectedAdapter extends Adapter {

    boolean isSelectable(int position);

    void onClick(int position, View view);

    void remove(int position);

}
