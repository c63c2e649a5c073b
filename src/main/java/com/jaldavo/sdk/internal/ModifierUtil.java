/*
 * Sums getDuration over an array of AndEngine modifiers, from last to first. An empty array gives
 * 0.
 */
package com.jaldavo.sdk.internal;

import org.andengine.util.modifier.IModifier;

public class ModifierUtil
{
    public static float totalDuration(final IModifier<?>[] modifiers) {
        float duration = 0;

        for (int i = modifiers.length - 1; i >= 0; --i) {
            duration += modifiers[i].getDuration();
        }

        return duration;
    }
}
