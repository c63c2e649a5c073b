/*
 * Static setters that inject a PackageLoader into a ShareDialogFragment's presenter field and a
 * SocialNetwork into its socialHelper field.
 */
package com.jaldavo.sdk.internal;

public final class ShareDialogSetters {
    public static void setPresenter(ShareDialogFragment injectionNode, PackageLoader packageLoader) {
        injectionNode.presenter = packageLoader;
    }

    public static void setSocialHelper(ShareDialogFragment injectionNode, SocialNetwork socialNetwork) {
        injectionNode.socialHelper = socialNetwork;
    }
}
