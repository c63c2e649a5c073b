/*
 * A WidgetGroup that sizes itself around its first widget only and pins that widget to all four of
 * its own edges. measure turns the mode and size pairs for width and height into a final size.
 * applyConstraints re-anchors the first widget on each pass. Any other widgets are neither
 * measured nor anchored here.
 */
package com.jaldavo.sdk.internal;

import android.view.View.MeasureSpec;

public class MeasuringConstraintLayout extends WidgetGroup {
    // Sizes itself to the first widget plus padding, within the given specs.
    @Override
    public void measure(
            final int pWidthMeasureSpecMode,
            final int pWidthMeasureSpecSize,
            final int pHeightMeasureSpecMode,
            final int pHeightMeasureSpecSize
    ) {
        int w = pWidthMeasureSpecSize;
        int h = pHeightMeasureSpecSize;

        int paddingX = getPaddingLeft() + getPaddingRight();
        int paddingY = getPaddingTop() + getPaddingBottom();
        // The content size is the padding plus the first widget's current width and height. With
        // no widgets it is the padding alone.
        int contentW = paddingX;
        int contentH = paddingY;
        if (widgetsCount > 0) {
            contentW += widgets[0].getWidth();
            contentH += widgets[0].getHeight();
        }

        // The minimum size wins over smaller content; for example, minWidth 100 and content 80
        // give 100.
        final int widthFittingSize = Math.max(getMinWidth(), contentW);
        final int heightFittingSize = Math.max(getMinHeight(), contentH);

        // EXACTLY keeps the given size. AT_MOST caps the fitting size, so fitting 120 with a limit
        // of 90 gives 90. UNSPECIFIED takes the fitting size, and any other mode yields 0.
        if (pWidthMeasureSpecMode != MeasureSpec.EXACTLY) {
            if (pWidthMeasureSpecMode == MeasureSpec.AT_MOST) {
                w = Math.min(widthFittingSize, pWidthMeasureSpecSize);
            } else if (pWidthMeasureSpecMode == MeasureSpec.UNSPECIFIED) {
                w = widthFittingSize;
            } else {
                w = 0;
            }
        }

        if (pHeightMeasureSpecMode != MeasureSpec.EXACTLY) {
            if (pHeightMeasureSpecMode == MeasureSpec.AT_MOST) {
                h = Math.min(heightFittingSize, pHeightMeasureSpecSize);
            } else if (pHeightMeasureSpecMode == MeasureSpec.UNSPECIFIED) {
                h = heightFittingSize;
            } else {
                h = 0;
            }
        }

        // The measured size and the actual width and height are set to the same values.
        setMeasuredSize(w, h);
        setWidth(w);
        setHeight(h);
        setHasWidgets(widgetsCount > 0);
    }

    @Override
    public void applyConstraints(LayoutSystem child, boolean isViewGroup) {
        super.applyConstraints(child, isViewGroup);
        if (widgetsCount > 0) {
            ConstraintAnchorOwner contentLayer = widgets[0];
            // Anchors are reset, then each edge of the first widget is tied to the same edge of
            // this group.
            contentLayer.resetAnchors();
            contentLayer.connect(Xc0.AnchorType.LEFT,   this, Xc0.AnchorType.LEFT);
            contentLayer.connect(Xc0.AnchorType.RIGHT,  this, Xc0.AnchorType.RIGHT);
            contentLayer.connect(Xc0.AnchorType.TOP,    this, Xc0.AnchorType.TOP);
            contentLayer.connect(Xc0.AnchorType.BOTTOM, this, Xc0.AnchorType.BOTTOM);
        }
    }
}
