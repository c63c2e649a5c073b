/*
 * Callback fired with the view whose editing has just been completed.
 */
package com.zaldaren.mpuzzle.android.widget.interfaces;

import android.view.View;

public interface OnCompliteEditListener {
    void onCompliteEdit(View v);
}
