/*
 * Callback interface that notifies a listener that the pack with the given id should be deleted.
 */
package com.rentania.mpuzzle.android.widget.interfaces;

public interface OnClickDeletePack {
    void onClickDelete(int packId);
}
