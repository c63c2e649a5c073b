/*
 * Mutable holder, visible within the package, of an anchor type, offset, alignment and padding.
 * The shorter constructors all chain to the four-argument one, filling gaps with
 * LineBreakMode.NONE, a zero offset, Alignment.LEFT and zero padding.
 */
package com.jaldavo.sdk.internal;

public class AnchorParams {
    LineBreakMode anchorType;
    float offset;
    Alignment alignment;
    float padding;

    public AnchorParams() {
        this(LineBreakMode.NONE, 0.0f, Alignment.LEFT, 0.0f);
    }

    public AnchorParams(Alignment alignment) {
        this(LineBreakMode.NONE, 0.0f, alignment, 0.0f);
    }

    public AnchorParams(LineBreakMode lineBreakMode, float f2, Alignment alignment) {
        this(lineBreakMode, f2, alignment, 0.0f);
    }

    public AnchorParams(LineBreakMode lineBreakMode, float f2, Alignment alignment, float f3) {
        this.anchorType = lineBreakMode;
        this.offset = f2;
        this.alignment = alignment;
        this.padding = f3;
    }
}
