/*
 * Bundles one received broadcast's pack id, intent action and progress for LiveData observers.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

public class DownloadUpdate {
    public String id;
    public String action;
    public int progress;

    public DownloadUpdate(String id, String action, int progress) {
        this.id = id;
        this.action = action;
        this.progress = progress;
    }
}
