/*
 * Same per-position select, click and remove contract as the adapter, but for views.
 */
package com.zaldaren.mpuzzle.android.widget.interfaces;

import android.view.View;

public interface ISelectedView {

    boolean isSelectable(int pos);

    void onClick(int pos, View v);

    void remove(int pos);

}
