/*
 * Holds style resource ids copied from R.style into public static fields, grouped as media button
 * styles, styled control styles, and compat notification text and widget styles. Each value is
 * read from R.style when this class initializes. The fields are not final, so a read returns the
 * latest assignment made here, and reassigning a field never changes R.style itself.
 */
package com.jaldavo.sdk.internal;

public final class StyleIds3 {

    /**
     * Media button base style, followed by its per-action variants: fast forward, next, pause,
     * play, previous, rewind and VR.
     */
    public static int ExoMediaButton = R.style.ExoMediaButton;
    public static int ExoMediaButton_FastForward = R.style.ExoMediaButton_FastForward;
    public static int ExoMediaButton_Next = R.style.ExoMediaButton_Next;
    public static int ExoMediaButton_Pause = R.style.ExoMediaButton_Pause;
    public static int ExoMediaButton_Play = R.style.ExoMediaButton_Play;
    public static int ExoMediaButton_Previous = R.style.ExoMediaButton_Previous;
    public static int ExoMediaButton_Rewind = R.style.ExoMediaButton_Rewind;
    public static int ExoMediaButton_VR = R.style.ExoMediaButton_VR;
    /**
     * Styled controls hierarchy: a root style, a general button style, a bottom-bar button style,
     * and the bottom-bar variants that follow.
     */
    public static int ExoStyledControls = R.style.ExoStyledControls;
    public static int ExoStyledControls_Button = R.style.ExoStyledControls_Button;
    public static int ExoStyledControls_Button_Bottom = R.style.ExoStyledControls_Button_Bottom;
    /**
     * Bottom-bar button variants for audio track, captions, fullscreen, overflow hide and show,
     * playback speed, repeat, settings, shuffle and VR.
     */
    public static int ExoStyledControls_Button_Bottom_AudioTrack = R.style.ExoStyledControls_Button_Bottom_AudioTrack;
    public static int ExoStyledControls_Button_Bottom_CC = R.style.ExoStyledControls_Button_Bottom_CC;
    public static int ExoStyledControls_Button_Bottom_FullScreen = R.style.ExoStyledControls_Button_Bottom_FullScreen;
    public static int ExoStyledControls_Button_Bottom_OverflowHide = R.style.ExoStyledControls_Button_Bottom_OverflowHide;
    public static int ExoStyledControls_Button_Bottom_OverflowShow = R.style.ExoStyledControls_Button_Bottom_OverflowShow;
    public static int ExoStyledControls_Button_Bottom_PlaybackSpeed = R.style.ExoStyledControls_Button_Bottom_PlaybackSpeed;
    public static int ExoStyledControls_Button_Bottom_RepeatToggle = R.style.ExoStyledControls_Button_Bottom_RepeatToggle;
    public static int ExoStyledControls_Button_Bottom_Settings = R.style.ExoStyledControls_Button_Bottom_Settings;
    public static int ExoStyledControls_Button_Bottom_Shuffle = R.style.ExoStyledControls_Button_Bottom_Shuffle;
    public static int ExoStyledControls_Button_Bottom_VR = R.style.ExoStyledControls_Button_Bottom_VR;
    /**
     * Center-area button style and its variants for fast forward and rewind with an amount, next,
     * play/pause and previous.
     */
    public static int ExoStyledControls_Button_Center = R.style.ExoStyledControls_Button_Center;
    public static int ExoStyledControls_Button_Center_FfwdWithAmount = R.style.ExoStyledControls_Button_Center_FfwdWithAmount;
    public static int ExoStyledControls_Button_Center_Next = R.style.ExoStyledControls_Button_Center_Next;
    public static int ExoStyledControls_Button_Center_PlayPause = R.style.ExoStyledControls_Button_Center_PlayPause;
    public static int ExoStyledControls_Button_Center_Previous = R.style.ExoStyledControls_Button_Center_Previous;
    public static int ExoStyledControls_Button_Center_RewWithAmount = R.style.ExoStyledControls_Button_Center_RewWithAmount;
    /**
     * Time bar style plus time text styles, with sub-styles for duration, position and the
     * separator between them.
     */
    public static int ExoStyledControls_TimeBar = R.style.ExoStyledControls_TimeBar;
    public static int ExoStyledControls_TimeText = R.style.ExoStyledControls_TimeText;
    public static int ExoStyledControls_TimeText_Duration = R.style.ExoStyledControls_TimeText_Duration;
    public static int ExoStyledControls_TimeText_Position = R.style.ExoStyledControls_TimeText_Position;
    public static int ExoStyledControls_TimeText_Separator = R.style.ExoStyledControls_TimeText_Separator;


    /**
     * Compat notification text appearances for the body, info, second line, time and title.
     */
    public static int TextAppearance_Compat_Notification = R.style.TextAppearance_Compat_Notification;
    public static int TextAppearance_Compat_Notification_Info = R.style.TextAppearance_Compat_Notification_Info;
    public static int TextAppearance_Compat_Notification_Line2 = R.style.TextAppearance_Compat_Notification_Line2;
    public static int TextAppearance_Compat_Notification_Time = R.style.TextAppearance_Compat_Notification_Time;
    public static int TextAppearance_Compat_Notification_Title = R.style.TextAppearance_Compat_Notification_Title;
    /**
     * Compat notification styles for the action container and the action text.
     */
    public static int Widget_Compat_NotificationActionContainer = R.style.Widget_Compat_NotificationActionContainer;
    public static int Widget_Compat_NotificationActionText = R.style.Widget_Compat_NotificationActionText;

}
