/*
 * Injects a SocialNetwork helper into a ShareSucceededDialog's socialHelper field.
 */
package com.jaldavo.sdk.internal;

public final class ComponentBinder {
    public static void bind(ShareSucceededDialog dialog, SocialNetwork helper) {
        dialog.socialHelper = helper;
    }
}
