/*
 * Builds a BoringLayout by passing every argument unchanged to its full constructor, so callers
 * can pick that overload through one static call.
 */
package com.jaldavo.sdk.internal;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

public final class BoringLayoutFactory {

    public static BoringLayout create(CharSequence text, TextPaint p, int outerWidth, Layout.Alignment align, float spacingMultiplier, float spacingAddition, BoringLayout.Metrics boring, boolean includePadding, TextUtils.TruncateAt ellipsize, int ellipsizedWidth, boolean useLineSpacingFromFallbacks)
    {

        // Nothing is measured here, so boring must already describe text, as BoringLayout.isBoring
        // returns it.
        return new BoringLayout(text, p, outerWidth, align, spacingMultiplier, spacingAddition, boring, includePadding, ellipsize, ellipsizedWidth, useLineSpacingFromFallbacks);
    }
}
