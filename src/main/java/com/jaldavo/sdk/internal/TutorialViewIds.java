package com.jaldavo.sdk.internal;

/**
 * View ids, read at run time: the fields are not final. A number is the one the resource table
 * pins (res/values/public.xml); the others are read from R.
 */
public final class TutorialViewIds {
    public static int click_ring1 = 2131427952;
    public static int click_ring2 = 2131427953;
    public static int click_ring3 = 2131427954;
    public static int hand = 2131428689;
}
