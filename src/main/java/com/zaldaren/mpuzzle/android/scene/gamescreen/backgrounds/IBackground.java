/*
 * Describes a selectable background by its resource ints, a string id, a display name and a gold
 * flag.
 */
package com.zaldaren.mpuzzle.android.scene.gamescreen.backgrounds;

public interface IBackground {
    public int getBackground();

    public int getColor();

    public int getContainer();

    public int getContainerColor();

    public String getId();

    public String getName();

    public int getPreview();

    public boolean isGold();
}
