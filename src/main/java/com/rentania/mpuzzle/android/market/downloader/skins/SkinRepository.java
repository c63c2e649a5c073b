/*
 * Contract for saving and reading back a single current skin.
 */
package com.rentania.mpuzzle.android.market.downloader.skins;

public interface SkinRepository {
    void save(Skin skin);
    Skin get();
}
