/*
 * Modes that ScaledTextureRegion passes to BitmapScaler to fit a bitmap into its target size.
 */
package app.texture;

public enum ScaleMode {
    CENTER_INSIDE,
    STRETCH,
    CENTER_CROP,
}
