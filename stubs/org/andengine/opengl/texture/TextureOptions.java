// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.opengl.texture;

/** Filtering, wrapping and alpha handling asked for a texture; kept, never applied. */
public class TextureOptions {
    private static final int GL_NEAREST = 0x2600;
    private static final int GL_LINEAR = 0x2601;
    private static final int GL_REPEAT = 0x2901;
    private static final int GL_CLAMP_TO_EDGE = 0x812F;

    public static final TextureOptions NEAREST = new TextureOptions(GL_NEAREST, GL_NEAREST, GL_CLAMP_TO_EDGE, GL_CLAMP_TO_EDGE, false);
    public static final TextureOptions BILINEAR = new TextureOptions(GL_LINEAR, GL_LINEAR, GL_CLAMP_TO_EDGE, GL_CLAMP_TO_EDGE, false);
    public static final TextureOptions REPEATING_BILINEAR = new TextureOptions(GL_LINEAR, GL_LINEAR, GL_REPEAT, GL_REPEAT, false);
    public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions(GL_LINEAR, GL_LINEAR, GL_CLAMP_TO_EDGE, GL_CLAMP_TO_EDGE, true);
    public static final TextureOptions DEFAULT = NEAREST;
    /*
     * Two option sets the tree names only by short names. Which filtering they stand for cannot be
     * told from the callers; as nothing is drawn, they are given plain bilinear settings.
     */
    public static final TextureOptions g = new TextureOptions(GL_LINEAR, GL_LINEAR, GL_CLAMP_TO_EDGE, GL_CLAMP_TO_EDGE, false);
    public static final TextureOptions k = new TextureOptions(GL_LINEAR, GL_LINEAR, GL_CLAMP_TO_EDGE, GL_CLAMP_TO_EDGE, true);

    public final int mMinFilter;
    public final int mMagFilter;
    public final int mWrapT;
    public final int mWrapS;
    public final boolean mPreMultiplyAlpha;

    public TextureOptions(int pMinFilter, int pMagFilter, int pWrapT, int pWrapS, boolean pPreMultiplyAlpha) {
        mMinFilter = pMinFilter;
        mMagFilter = pMagFilter;
        mWrapT = pWrapT;
        mWrapS = pWrapS;
        mPreMultiplyAlpha = pPreMultiplyAlpha;
    }
}
