/*
 * Wraps the RenderNode constructor, which requires Android API level 29 or higher.
 */
package com.jaldavo.sdk.internal;

import android.graphics.RenderNode;

public final class RenderNodeFactory {
    public static RenderNode create(String name) {
        return new RenderNode(name);
    }
}
