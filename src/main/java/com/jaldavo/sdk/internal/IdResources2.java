package com.jaldavo.sdk.internal;

/**
 * View ids, read at run time: the fields are not final. A number is the one the resource table
 * pins (res/values/public.xml); the others are read from R.
 */
public final class IdResources2 {
    public static int badge = 2131427580;
    public static int badgeRightSide = 2131427581;
    public static int badgeTopSide = 2131427582;
    public static int blackout = 2131427644;
    public static int button = 2131427791;
    public static int cardBackground = 2131427860;
    public static int contentPanel = 2131428145;
    public static int icon = 2131428829;
    public static int title = 2131430181;
}
