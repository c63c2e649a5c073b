/*
 * Carries one download event for a pack: the pack id, an action string naming the event, and a
 * progress value.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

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
