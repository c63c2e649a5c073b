/*
 * Download lifecycle of a shop pack, from idle to finished.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

public enum ShopPackState {
    IDLE,
    WAITING_DOWNLOAD,
    DOWNLOAD,
    DOWNLOAD_FINISHED
}
