/*
 * Describes a rectangle of a texture in normalized coordinates, where 0 to 1 spans the texture,
 * together with its size in pixels. setRegion converts a pixel rectangle into normalized bounds
 * through setBounds. flip mirrors the region by swapping opposite edges.
 */
package com.jaldavo.sdk.internal;

public class TextureRegion2 {
    float left;
    float top;
    float right;
    float bottom;
    Texture texture;
    int width;
    int height;
    /**
     * Width and height stay the same; flipping the same axis twice restores the region.
     */
    public void flip(boolean x, boolean y) {
        float temp;
        if(x) {
            temp = left;
            left = right;
            right = temp;
        }
        if(y) {
            temp = top;
            top = bottom;
            bottom = temp;
        }
    }

    public Texture getTexture() {
        return texture;
    }

    public float getLeft() {
        return left;
    }

    public float getRight() {
        return right;
    }

    public float getTop() {
        return top;
    }

    public float getBottom() {
        return bottom;
    }

    /**
     * The texture must be set before setRegion, which divides by its size.
     */
    public TextureRegion2(Texture texture, int x, int y, int width, int height) {
        this.texture = texture;
        this.setRegion(x, y, width, height);
    }

    /**
     * Pixel size is derived from the normalized span: on a 256-wide texture, left 0 and right 0.5
     * give a width of 128. Reversed edges still give a positive size because of abs.
     */
    public void setBounds(float left, float top, float right, float bottom) {
        int texWidth = this.texture.getWidth();
        int texHeight = this.texture.getHeight();
        this.width = Math.round(Math.abs(right - left) * (float)texWidth);
        this.height = Math.round(Math.abs(bottom - top) * (float)texHeight);
        // A single-pixel region is inset by a quarter texel to avoid sampling neighbours
        if(this.width == 1 && this.height == 1) {
            float adjustX = 0.25F / (float)texWidth;
            left += adjustX;
            right -= adjustX;
            float adjustY = 0.25F / (float)texHeight;
            top += adjustY;
            bottom -= adjustY;
        }

        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * On a 64-wide texture, x 16 and width 32 give left 0.25 and right 0.75. The pixel size is
     * then reset to the absolute arguments, replacing the rounded values from setBounds.
     */
    public void setRegion(int x, int y, int width, int height) {
        float invTexWidth = 1.0F / (float) this.texture.getWidth();
        float invTexHeight = 1.0F / (float) this.texture.getHeight();
        this.setBounds((float) x * invTexWidth, (float) y * invTexHeight, (float) (x + width) * invTexWidth, (float) (y + height) * invTexHeight);
        this.width = Math.abs(width);
        this.height = Math.abs(height);
    }
}
