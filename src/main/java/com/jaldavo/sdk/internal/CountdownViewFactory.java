package com.jaldavo.sdk.internal;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import io.bidmachine.iab.vast.view.CircleCountdownView;
import io.bidmachine.iab.vast.view.TextCountdownView;

/**
 * Builds a text or circular countdown view, chosen by style name.
 */
public class CountdownViewFactory extends BaseViewFactory<View> {
    public CountdownViewFactory(@Nullable View.OnClickListener listener) {
        super(listener);
    }

    @Override
    View createView(Context context, LayoutStyle style) {
        return "text".equals(style.getStyle()) ? new TextCountdownView(context) : new CircleCountdownView(context);
    }

    @Override
    protected LayoutStyle resolveStyle(Context context, LayoutStyle overrideStyle) {
        // Any override other than "text", including null, falls back to the circle style.
        if(overrideStyle != null && "text".equals(overrideStyle.getStyle())) {
            return CountdownStyles.textStyle;
        } else {
            return CountdownStyles.circleStyle;
        }
    }

    /**
     * A text view is blanked at zero seconds instead of showing 0. A circle view gets both values.
     * Any other view type is left untouched.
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

}
