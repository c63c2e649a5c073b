package com.jaldavo.sdk.internal;

/**
 * Style resource ids, read at run time: the fields are not final. A number is the one the resource
 * table pins (res/values/public.xml); the others are read from R.
 */
public final class AppStyles {
    public static int BaseDialogFragment = 2132083002;
    public static int BaseDialogFragmentNoDim = 2132083003;
    public static int CollectEventProgressDialogTheme = 2132083012;
    public static int DialogFragmentTheme = 2132083021;
    public static int GameCheckpointTheme = 2132083070;
    public static int common_hint_animation = 2132084107;
}
