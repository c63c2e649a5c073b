/*
 * Callback for a long click on a package, passing the view, its number and its puzzle element.
 */
package com.zaldaren.mpuzzle.android.widget.interfaces;

import android.view.View;

import com.zaldaren.mpuzzle.android.widget.elements.AbsPuzzleElement;

public interface OnLongClickPackage {

    void onLongClickPackage(View v, int number, AbsPuzzleElement rankView);

}
