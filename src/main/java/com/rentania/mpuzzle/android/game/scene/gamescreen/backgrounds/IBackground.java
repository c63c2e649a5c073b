/*
 * Contract for a background choice: its id, display name, preview and full-image URIs, colors,
 * gold flag and container value.
 */
package com.rentania.mpuzzle.android.game.scene.gamescreen.backgrounds;

import android.net.Uri;

import org.andengine.util.color.Color;

public interface IBackground {

    String getId();

    String getName();

    Uri getPreview();

    Uri getBackground();

    Color getColor();

    boolean isGold();

    int getContainer();
    Color getContainerColor();
}
