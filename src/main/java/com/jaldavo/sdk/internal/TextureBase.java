/*
 * Abstract base holding a texture's size and sampling settings. Each new texture starts with
 * Nearest min and mag filters, ClampToEdge wrapping on both axes and anisotropy 1.
 */
package com.jaldavo.sdk.internal;

public abstract class TextureBase {

    /**
     * width is final, while height stays mutable for subclasses.
     */
    public final int width;

    protected int height;
    protected LK4.a minFilter;
    protected LK4.a magFilter;
    protected LK4.b wrapT;
    protected LK4.b wrapS;
    protected float anisotropy;

    public TextureBase(int width, int height) {

        magFilter = minFilter = LK4.a.Nearest;
        wrapS = LK4.b.ClampToEdge;
        wrapT = LK4.b.ClampToEdge;
        anisotropy = 1;
        this.width = width;
        this.height = height;
    }
}
