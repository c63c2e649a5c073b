/*
 * Picks and drives a countdown widget from a style's font-family string. "text" and "circular",
 * each with an optional "-reverse" suffix, select a text or circular view; any other value falls
 * back to a linear bar. createView and resolveStyle use the same mapping, so the view that is
 * built and the style that is stored agree. The updateProgress overloads then push timer values
 * into whichever view type was built, through the inherited view and style fields.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import io.bidmachine.iab.vast.view.CircleCountdownView;
import io.bidmachine.iab.vast.view.TextCountdownView;
import io.bidmachine.iab.vast.view.LinearCountdownView;

/**
 * Builds a text, circular or linear countdown view, chosen by style name.
 */
public class CountdownViewFactory extends BaseViewFactory<View> {
    public CountdownViewFactory(@Nullable View.OnClickListener listener) {
        super(listener);
    }

    /**
     * Never returns null: a null or unknown family name yields the linear view.
     */
    @Override
    View createView(Context context, LayoutStyle layoutStyle) {
        if ("text".equals(layoutStyle.getFontFamily()) || "text-reverse".equals(layoutStyle.getFontFamily())) {
            return new TextCountdownView(context);
        }
        if ("circular".equals(layoutStyle.getFontFamily()) || "circular-reverse".equals(layoutStyle.getFontFamily())) {
            return new CircleCountdownView(context);
        }
        return new LinearCountdownView(context);
    }

    /**
     * A null style resolves to LINEAR, as does any family name not matched below.
     */
    @Override
    protected LayoutStyle resolveStyle(Context context, LayoutStyle layoutStyle) {
        if (layoutStyle != null) {
            if ("text".equals(layoutStyle.getFontFamily()) ||
                "text-reverse".equals(layoutStyle.getFontFamily())) {
                return CountdownStyles.TEXT;
            } else if ("circular".equals(layoutStyle.getFontFamily()) ||
                "circular-reverse".equals(layoutStyle.getFontFamily())) {
                return CountdownStyles.CIRCULAR;
            }
        }
        return CountdownStyles.LINEAR;
    }

    /**
     * Only text and circular views react here; a linear view is left unchanged. Zero seconds left
     * blanks the text instead of showing 0.
     */
    public void updateProgress(int progressPercent, int secondsLeft) {
        if(this.view instanceof TextCountdownView) {
            TextCountdownView ctv = (TextCountdownView)this.view;
            if(secondsLeft == 0) {
                ctv.setText("");
            } else {
                ctv.setRemaining(secondsLeft);
            }
        } else if(this.view instanceof CircleCountdownView) {
            CircleCountdownView ccv = (CircleCountdownView)this.view;
            ccv.changePercentage(progressPercent, secondsLeft);
        }

    }

    /**
     * Does nothing until a style is set. A family ending in "reverse" changes what is shown: with
     * timeToStart 3 and timeToEnd 10, the text shows 3 normally but 10 - 3 = 7 when reversed.
     */
    public void updateProgress(float percentage, int timeToStart, int timeToEnd) {
        if (style == null) {
            return;
        }
        boolean isReverse = false;
        if (style.getFontFamily() != null &&
            style.getFontFamily().endsWith("reverse")) {
            isReverse = true;
        }
        if (view instanceof TextCountdownView) {
            TextCountdownView tv = (TextCountdownView) view;
            if (timeToEnd == 0) {
                tv.setText("");
                return;
            }
            int time = timeToStart;
            if (isReverse)
                time = timeToEnd - timeToStart;
            // Floors the value at 1, so a running countdown never shows 0 or a negative number.
            tv.setRemaining(Math.max(1, time));
        } else if (view instanceof CircleCountdownView) {
            CircleCountdownView tv = (CircleCountdownView) view;
            if (isReverse) {
                // A timeToEnd of 0 passes 0 seconds; otherwise the remainder is floored at 1, as
                // for the text view.
                timeToStart = timeToEnd != 0 ? Math.max(1, timeToEnd - timeToStart) : 0;
                tv.changePercentage(percentage, timeToStart);
            } else {
                // Non-reversed circles receive the complementary percentage, so 30 becomes 70.
                tv.changePercentage(100 - percentage, timeToStart);
            }
        } else if (view instanceof LinearCountdownView) {
            LinearCountdownView tv = (LinearCountdownView) view;
            // The linear bar is inverted only in reverse mode, which is the opposite of the
            // circle's rule.
            tv.changePercentage(isReverse ? 100 - percentage : percentage);
        }
    }
}
