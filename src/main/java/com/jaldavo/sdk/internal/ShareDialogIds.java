package com.jaldavo.sdk.internal;

/**
 * View ids, read at run time: the fields are not final. A number is the one the resource table
 * pins (res/values/public.xml); the others are read from R.
 */
public final class ShareDialogIds {
    public static int bottomPadding = R.id.bottomPadding;
    public static int closeIcon = 2131427965;
    public static int commonShareIcon = R.id.commonShareIcon;
    public static int contentBottomSide = R.id.contentBottomSide;
    public static int facebookIcon = R.id.facebookIcon;
    public static int image = 2131428864;
    public static int instagramIcon = R.id.instagramIcon;
    public static int progressBar = R.id.progressBar;
    public static int saveIcon = R.id.saveIcon;
    public static int socialNetworkIconTopMargin = R.id.socialNetworkIconTopMargin;
    public static int white_border = R.id.white_border;
}
