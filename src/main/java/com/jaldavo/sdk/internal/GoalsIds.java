package com.jaldavo.sdk.internal;

/**
 * View ids, read at run time: the fields are not final. A number is the one the resource table
 * pins (res/values/public.xml); the others are read from R.
 */
public final class GoalsIds {
    public static int bottom_guideline = 2131427693;
    public static int content = 2131428142;
    public static int description = 2131428270;
    public static int end_guideline = 2131428415;
    public static int header = 2131428691;
    public static int icon = 2131428829;
    public static int icon_shimmer = 2131428851;
    public static int level = 2131429028;
    public static int start_guideline = 2131430010;
    public static int title = 2131430181;
    public static int top_guideline = 2131430214;
}
