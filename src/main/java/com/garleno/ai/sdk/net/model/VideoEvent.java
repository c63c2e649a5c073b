/*
 * Holds the names of video ad events as string constants, so each event is spelled the same
 * wherever it is sent or compared.
 */
package com.garleno.ai.sdk.net.model;

/**
 * Types of video ad events.
 */
public class VideoEvent {
    public static final String EVENT_START = "start";
    public static final String EVENT_FIRST_QUARTILE = "firstQuartile";
    /**
     * Declared before midpoint, but the order of declaration does not change any value.
     */
    public static final String EVENT_THIRD_QUARTILE = "thirdQuartile";
    public static final String EVENT_MIDPOINT = "midpoint";
    public static final String EVENT_COMPLETE = "complete";
    /**
     * Unlike the other values this one starts with a capital letter, so exact string matches must
     * keep that case.
     */
    public static final String EVENT_CLICK_THROUGH = "ClickThrough";
    public static final String EVENT_PAUSE = "pause";
    public static final String EVENT_RESUME = "resume";
    public static final String EVENT_SKIP = "skip";
    public static final String EVENT_MUTE = "mute";
    public static final String EVENT_UNMUTE = "unmute";
    public static final String EVENT_REWIND = "rewind";
    public static final String EVENT_CREATIVE_VIEW = "creativeView";
    public static final String EVENT_IMPRESSION = "impression";
    public static final String EVENT_CLICK = "click";
    public static final String EVENT_CLOSE = "close";
    public static final String EVENT_EXPAND = "expand";
    public static final String EVENT_COLLAPSE = "collapse";
    /**
     * The value is one lowercase word even though the constant name splits it in two.
     */
    public static final String EVENT_FULL_SCREEN = "fullscreen";
    public static final String EVENT_ACCEPT_INVITATION = "acceptInvitation";
}
