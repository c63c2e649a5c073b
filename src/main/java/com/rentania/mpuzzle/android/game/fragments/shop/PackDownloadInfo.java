/*
 * Holds a pack id with an action string and an integer progress value, all in public mutable
 * fields.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

public class PackDownloadInfo {
    public String packId;
    public String action;
    public int progress;

    public PackDownloadInfo(String packId, String action, int progress) {
        this.packId = packId;
        this.action = action;
        this.progress = progress;
    }
}
