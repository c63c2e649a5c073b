/*
 * Callback that receives the number of the package the user asked to delete.
 */
package com.zaldaren.mpuzzle.android.widget.interfaces;

public interface OnClickDeletePack {
    void onClickDelete(int _nPackageToDel);
}
