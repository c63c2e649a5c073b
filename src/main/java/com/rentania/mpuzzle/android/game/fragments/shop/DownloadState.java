/*
 * Download stages of a shop item, switched by ShopItem's update methods.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

public enum DownloadState {
    IDLE,
    WAITING_DOWNLOAD,
    DOWNLOAD,
    DOWNLOAD_FINISHED
}
