/*
 * Holds optional styling attributes for a widget, where a null field means unset and each getter
 * substitutes a default such as left and top gravity, full opacity or a 16 radius. Models are
 * layered with mergeFrom and mergedWith: later non-null values overwrite earlier ones, so a
 * partial model can override a base style field by field. Setters and the space-separated string
 * parsers fill the fields. Dimension getters take a Context and pass stored values through
 * DimensionUtils.dpToPx, and the apply methods write those results onto Android layout params or
 * onto a view's padding. The class is Serializable, and its fields are boxed so that null can mark
 * them as unset.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

public class WidgetModel implements Serializable {

    /**
     * Every field stays null until set; null is what lets mergeFrom skip a field and lets the
     * getters fall back to their defaults.
     */
    private Integer textColor;
    private Integer backgroundColor;
    private Boolean bold;
    private Boolean visible;
    /**
     * Gravity is kept as separate horizontal and vertical parts and combined only in getGravity.
     */
    private Integer horizontalGravity;
    private Integer verticalGravity;
    private String fontFamily;
    private Float opacity;
    private Float rotation;
    /**
     * Padding and margin fields hold raw values; the matching getters run them through dpToPx on
     * each call.
     */
    private Integer paddingLeft;
    private Integer paddingRight;
    private Integer paddingTop;
    private Integer paddingBottom;
    private Integer leftMargin;
    private Integer topMargin;
    private Integer rightMargin;
    private Integer bottomMargin;
    private String backgroundImage;
    private Float textSize;
    /**
     * Width and height may also hold the LayoutParams values MATCH_PARENT or WRAP_CONTENT, which
     * getWidth and getHeight return without conversion.
     */
    private Float width;
    private Float height;
    private Integer elevation;
    private Float cornerRadius;
    public WidgetModel(){
    }

    /**
     * Starts from an all-unset model and copies the non-null fields of partialModel; a null
     * argument yields an empty model.
     */
    public WidgetModel(@Nullable WidgetModel partialModel) {
        mergeFrom(partialModel);
    }

    public boolean hasTextColor() {
        return textColor != null;
    }

    @NonNull
    public Integer getTextColor() {
        // Falls back to CountdownStyles.DEFAULT_TEXT_COLOR when unset, so callers use hasTextColor
        // to tell an explicit value from the default.
        if (textColor != null) {
            return textColor;
        }
        return CountdownStyles.DEFAULT_TEXT_COLOR;
    }

    public boolean hasBackgroundColor() {
        return backgroundColor != null;
    }

    @NonNull
    public Integer getBackgroundColor() {
        if (backgroundColor != null) {
            return backgroundColor;
        }
        // Falls back to CountdownStyles.DEFAULT_BACKGROUND_COLOR when unset; hasBackgroundColor
        // tells the two cases apart.
        return CountdownStyles.DEFAULT_BACKGROUND_COLOR;
    }

    @NonNull
    public Float getTextSize(@NonNull Context context) {
        // A set size is converted through dpToPx; an unset size returns 0 without any conversion.
        if (textSize != null) {
            return (float) DimensionUtils.dpToPx(context, textSize);
        }
        return  0f;
    }

    @Nullable
    public String getFontFamily() {
        return fontFamily;
    }

    @NonNull
    public Boolean isBold() {
        if (bold != null) {
            return bold;
        }
        return false;
    }

    @NonNull
    public Boolean isVisible() {
        if (visible != null) {
            return visible;
        }
        // Unset visibility counts as visible.
        return true;
    }

    /**
     * Copies every non-null attribute of {@code partialModel} into this model.
     */
    public void mergeFrom(@Nullable WidgetModel partialModel) {
        // A null model has nothing to merge, so this model is left as it is.
        if (partialModel == null) {
            return;
        }

        // Each attribute is copied only when non-null, so a partial model overrides some fields
        // without clearing the rest; merging can never reset a field to unset.
        if (partialModel.textColor != null) {
            this.textColor = partialModel.textColor;
        }
        if (partialModel.backgroundColor != null) {
            this.backgroundColor = partialModel.backgroundColor;
        }
        if (partialModel.bold != null) {
            this.bold = partialModel.bold;
        }
        if (partialModel.visible != null) {
            this.visible = partialModel.visible;
        }
        if (partialModel.horizontalGravity != null) {
            this.horizontalGravity = partialModel.horizontalGravity;
        }
        if (partialModel.verticalGravity != null) {
            this.verticalGravity = partialModel.verticalGravity;
        }
        if (partialModel.fontFamily != null) {
            this.fontFamily = partialModel.fontFamily;
        }
        if (partialModel.opacity != null) {
            this.opacity = partialModel.opacity;
        }
        if (partialModel.rotation != null) {
            this.rotation = partialModel.rotation;
        }
        if (partialModel.paddingLeft != null) {
            this.paddingLeft = partialModel.paddingLeft;
        }
        if (partialModel.paddingRight != null) {
            this.paddingRight = partialModel.paddingRight;
        }
        if (partialModel.paddingTop != null) {
            this.paddingTop = partialModel.paddingTop;
        }
        if (partialModel.paddingBottom != null) {
            this.paddingBottom = partialModel.paddingBottom;
        }
        if (partialModel.leftMargin != null) {
            this.leftMargin = partialModel.leftMargin;
        }
        if (partialModel.rightMargin != null) {
            this.rightMargin = partialModel.rightMargin;
        }
        if (partialModel.topMargin != null) {
            this.topMargin = partialModel.topMargin;
        }
        if (partialModel.bottomMargin != null) {
            this.bottomMargin = partialModel.bottomMargin;
        }
        if (partialModel.backgroundImage != null) {
            this.backgroundImage = partialModel.backgroundImage;
        }
        if (partialModel.textSize != null) {
            this.textSize = partialModel.textSize;
        }
        if (partialModel.width != null) {
            this.width = partialModel.width;
        }
        if (partialModel.height != null) {
            this.height = partialModel.height;
        }
        if (partialModel.elevation != null) {
            this.elevation = partialModel.elevation;
        }
        if (partialModel.cornerRadius != null) {
            this.cornerRadius = partialModel.cornerRadius;
        }
    }

    @NonNull
    public Integer getHorizontalGravity() {
        if (horizontalGravity != null) {
            return horizontalGravity;
        }
        // Unset horizontal gravity defaults to LEFT.
        return Gravity.LEFT;
    }

    @NonNull
    public Integer getVerticalGravity() {
        if (verticalGravity != null) {
            return verticalGravity;
        }
        // Unset vertical gravity defaults to TOP.
        return Gravity.TOP;
    }

    public void setBackgroundImage(@Nullable String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setBackgroundColor(@Nullable Integer backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setCornerRadius(@Nullable Float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setElevation(@Nullable Integer elevation) {
        this.elevation = elevation;
    }

    public void setHeight(@Nullable Number height) {
        // Accepts any Number and stores its float value, so the Integer MATCH_PARENT is kept as
        // -1.0f and still matches the check in getHeight; null clears the height.
        this.height = height != null ? height.floatValue() : null;
    }

    public void setRotation(@Nullable Float rotation) {
        this.rotation = rotation;
    }

    public void setHorizontalGravity(@Nullable Integer horizontalGravity) {
        this.horizontalGravity = horizontalGravity;
    }

    /**
     * Argument order is left, top, right, bottom, unlike the top-first string form; a null
     * argument clears that side.
     */
    public void setMargins(@Nullable Integer leftMargin, @Nullable Integer topMargin, @Nullable Integer rightMargin, @Nullable Integer bottomMargin) {
        this.leftMargin = leftMargin;
        this.topMargin = topMargin;
        this.rightMargin = rightMargin;
        this.bottomMargin = bottomMargin;
    }


    /**
     * Parses a space-separated shorthand of one to four values in the order
     * top, right, bottom, left (missing values mirror the given ones).
     */
    public void setMarginsFromString(@Nullable String margins) {
        // Null or empty input clears all four margins.
        if (TextUtils.isEmpty(margins)) {
            setMargins(null, null, null, null);
            return;
        }
        // Tokens are split on single spaces, and each one is parsed by
        // DimensionUtils.parseDimension.
        String[] split = margins.split(" ");
        if (split.length == 1) {
            int value = DimensionUtils.parseDimension(split[0]);
            setMargins(value, value, value, value);
        } else if (split.length == 2) {
            int v = DimensionUtils.parseDimension(split[0]);
            int h = DimensionUtils.parseDimension(split[1]);
            // Two values mean vertical then horizontal, so "8 4" gives top and bottom 8 and left
            // and right 4.
            setMargins(h, v, h, v);
        } else if (split.length == 3) {
            int t = DimensionUtils.parseDimension(split[0]);
            int h = DimensionUtils.parseDimension(split[1]);
            int b = DimensionUtils.parseDimension(split[2]);
            // Three values mean top, horizontal, bottom, so "1 2 3" gives top 1, left and right 2,
            // and bottom 3.
            setMargins(h, t, h, b);
        } else if (split.length == 4) {
            int t = DimensionUtils.parseDimension(split[0]);
            int r = DimensionUtils.parseDimension(split[1]);
            int b = DimensionUtils.parseDimension(split[2]);
            int l = DimensionUtils.parseDimension(split[3]);
            // Four values come as top, right, bottom, left and are reordered into the left-first
            // arguments of setMargins; five or more tokens match no branch and leave the margins
            // unchanged.
            setMargins(l, t, r, b);
        }
    }

    public void setOpacity(@Nullable Float opacity) {
        this.opacity = opacity;
    }

    public void setBold(@Nullable Boolean bold) {
        this.bold = bold;
    }

    public void applyToFrameLayout(@NonNull FrameLayout.LayoutParams params) {
        // Writes the combined vertical and horizontal gravity, which is LEFT and TOP together when
        // neither part is set.
        params.gravity = getGravity();
    }

    public void applyMargins(@NonNull Context context, @NonNull ViewGroup.MarginLayoutParams layoutParams) {
        // Each side goes through its converting getter, so an unset side becomes 0 and overwrites
        // whatever the params held before.
        layoutParams.leftMargin = getLeftMargin(context);
        layoutParams.topMargin = getTopMargin(context);
        layoutParams.rightMargin = getRightMargin(context);
        layoutParams.bottomMargin = getBottomMargin(context);
    }

    public void applyPadding(@NonNull Context context, @NonNull View view) {
        // setPadding replaces all four sides at once; unset sides become 0.
        view.setPadding(
                getPaddingLeft(context),
                getPaddingTop(context),
                getPaddingRight(context),
                getPaddingBottom(context));
    }

    public void applyToRelativeLayout(@NonNull RelativeLayout.LayoutParams params) {
        Integer horizontalGravity = getHorizontalGravity();

        // The Integer is unboxed against the int constant, so these comparisons are by value. Only
        // these exact values add a rule, and any other value, such as several flags combined, adds
        // none for this axis. CENTER centres on this axis alone.
        if (Gravity.CENTER_HORIZONTAL == horizontalGravity) {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (Gravity.LEFT == horizontalGravity) {
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (Gravity.RIGHT == horizontalGravity) {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else if (Gravity.CENTER == horizontalGravity) {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }

        Integer verticalGravity = getVerticalGravity();

        // Same mapping for the vertical axis: TOP and BOTTOM align to the parent edge, while
        // CENTER_VERTICAL and CENTER both centre vertically.
        if (Gravity.TOP == verticalGravity) {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        } else if (Gravity.BOTTOM == verticalGravity) {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        } else if (Gravity.CENTER_VERTICAL == verticalGravity) {
            params.addRule(RelativeLayout.CENTER_VERTICAL);

        } else if (Gravity.CENTER == verticalGravity) {
            params.addRule(RelativeLayout.CENTER_VERTICAL);
        }
    }

    @NonNull
    public WidgetModel mergedWith(@Nullable final WidgetModel other) {
        // Builds a fresh model so neither input changes. This model is copied first and other
        // second, so other's non-null values win: this with textColor red and bold true, merged
        // with other holding textColor blue, gives blue text that is still bold.
        WidgetModel result = new WidgetModel();
        result.mergeFrom(this);
        result.mergeFrom(other);
        return result;
    }

    @NonNull
    public Float getOpacity() {
        if (opacity != null) {
            return opacity;
        }
        // Unset opacity defaults to 1, fully opaque.
        return 1f;
    }

    @NonNull
    public Integer getElevation() {
        if (elevation != null) {
            return elevation;
        }
        // Elevation is returned as stored, without dpToPx, and defaults to 0.
        return 0;
    }

    @Nullable
    public Float getRotation() {
        return rotation;
    }

    @NonNull
    public Integer getPaddingLeft(@NonNull Context context) {
        if (paddingLeft != null) {
            // Converted with dpToPx on every call; an unset side yields 0, and the other padding
            // and margin getters below work the same way.
            return DimensionUtils.dpToPx(context, paddingLeft);
        }
        return 0;
    }

    @NonNull
    public Integer getPaddingTop(@NonNull Context context) {
        if (paddingTop != null) {
            return DimensionUtils.dpToPx(context, paddingTop);
        }
        return 0;
    }

    @NonNull
    public Integer getPaddingRight(@NonNull Context context) {
        if (paddingRight != null) {
            return DimensionUtils.dpToPx(context, paddingRight);
        }
        return 0;
    }

    @NonNull
    public Integer getPaddingBottom(@NonNull Context context) {
        if (paddingBottom != null) {
            return DimensionUtils.dpToPx(context, paddingBottom);
        }
        return 0;
    }

    @NonNull
    public Integer getLeftMargin(@NonNull Context context) {
        if (leftMargin != null) {
            return DimensionUtils.dpToPx(context, leftMargin);
        }
        return 0;
    }

    @NonNull
    public Integer getTopMargin(@NonNull Context context) {
        if (topMargin != null) {
            return DimensionUtils.dpToPx(context, topMargin);
        }
        return 0;
    }

    @NonNull
    public Integer getRightMargin(@NonNull Context context) {
        if (rightMargin != null) {
            return DimensionUtils.dpToPx(context, rightMargin);
        }
        return 0;
    }

    @NonNull
    public Integer getBottomMargin(@NonNull Context context) {
        if (bottomMargin != null) {
            return DimensionUtils.dpToPx(context, bottomMargin);
        }
        return 0;
    }

    @Nullable
    public String getBackgroundImage() {
        return backgroundImage;
    }

    public int getGravity() {
        // Bitwise OR merges the vertical and horizontal flags into the single gravity value that
        // applyToFrameLayout writes.
        return getVerticalGravity() | getHorizontalGravity();
    }

    public void setPadding(
            @Nullable Integer left,
            @Nullable Integer top,
            @Nullable Integer right,
            @Nullable Integer bottom) {
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;
    }

    /**
     * Parses a space-separated shorthand of one to four values in the order
     * top, right, bottom, left (missing values mirror the given ones).
     */
    public void setPaddingFromString(@Nullable String padding) {
        // Parses the same way as setMarginsFromString: null or empty input clears all four
        // paddings, and five or more tokens change nothing.
        if (TextUtils.isEmpty(padding)) {
            setPadding(null, null, null, null);
            return;
        }
        String[] split = padding.split(" ");
        if (split.length == 1) {
            int value = DimensionUtils.parseDimension(split[0]);
            setPadding(value, value, value, value);
        } else if (split.length == 2) {
            int v = DimensionUtils.parseDimension(split[0]);
            int h = DimensionUtils.parseDimension(split[1]);
            // Two values mean vertical then horizontal, so "10 20" gives top and bottom 10 and
            // left and right 20.
            setPadding(h, v, h, v);
        } else if (split.length == 3) {
            int t = DimensionUtils.parseDimension(split[0]);
            int h = DimensionUtils.parseDimension(split[1]);
            int b = DimensionUtils.parseDimension(split[2]);
            setPadding(h, t, h, b);
        } else if (split.length == 4) {
            int t = DimensionUtils.parseDimension(split[0]);
            int r = DimensionUtils.parseDimension(split[1]);
            int b = DimensionUtils.parseDimension(split[2]);
            int l = DimensionUtils.parseDimension(split[3]);
            // Four values, top, right, bottom, left, are reordered into the left-first arguments
            // of setPadding.
            setPadding(l, t, r, b);
        }
    }

    public void setTextColor(@Nullable Integer textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(@Nullable Float textSize) {
        this.textSize = textSize;
    }

    public void setFontFamily(@Nullable String fontFamily) {
        this.fontFamily = fontFamily;
    }

    @NonNull
    public Float getCornerRadius(@NonNull Context context) {
        if (cornerRadius != null) {
            return (float) DimensionUtils.dpToPx(context, cornerRadius);
        }
        // An unset radius defaults to 16 run through dpToPx, unlike the other dimension getters,
        // which default to 0.
        return (float) DimensionUtils.dpToPx(context, 16f);
    }

    @NonNull
    public Integer getWidth(@NonNull Context context) {
        if (width != null) {
            // The stored float is compared by value with the int constant; MATCH_PARENT and
            // WRAP_CONTENT come back as they are instead of going through dpToPx.
            if (width == LinearLayout.LayoutParams.MATCH_PARENT) {
                return width.intValue();
            }
            if (width == LinearLayout.LayoutParams.WRAP_CONTENT) {
                return width.intValue();
            }
            return DimensionUtils.dpToPx(context, width);
        }
        // Unset width defaults to WRAP_CONTENT.
        return LinearLayout.LayoutParams.WRAP_CONTENT;
    }

    public void setVisible(@Nullable Boolean visible) {
        this.visible = visible;
    }

    public void setWidth(@Nullable Number width) {
        // Any Number is stored as its float value, so integer layout constants survive and still
        // match the checks in getWidth; null clears the width.
        this.width = width != null ? width.floatValue() : null;
    }

    @NonNull
    public Integer getHeight(@NonNull Context context) {
        if (height != null) {
            // Same rule as getWidth: the two layout constants pass through unchanged, while any
            // other height goes through dpToPx.
            if (height == LinearLayout.LayoutParams.MATCH_PARENT) {
                return height.intValue();
            }
            if (height == LinearLayout.LayoutParams.WRAP_CONTENT) {
                return height.intValue();
            }
            return DimensionUtils.dpToPx(context, height);
        }
        // Unset height defaults to WRAP_CONTENT.
        return LinearLayout.LayoutParams.WRAP_CONTENT;
    }

    public void setVerticalGravity(@Nullable Integer verticalGravity) {
        this.verticalGravity = verticalGravity;
    }
}
