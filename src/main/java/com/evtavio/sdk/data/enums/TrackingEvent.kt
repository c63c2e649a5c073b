/*
 * Tracking events, each carrying an integer from 0 to 16 and a lowercase snake_case string.
 */
package com.evtavio.sdk.data.enums

enum class TrackingEvent(val intValue: Int, val stringValue: String) {
    Impression(0, "impression"),
    Start(1, "start"),
    BannerView(2, "banner_view"),
    FirstQuartile(3, "first_quartile"),
    Midpoint(4, "midpoint"),
    ThirdQuartile(5, "third_quartile"),
    Complete(6, "complete"),
    Pause(7, "pause"),
    Resume(8, "resume"),
    Skip(9, "skip"),
    Stopped(10, "stopped"),
    Clickthrough(11, "clickthrough"),
    /**
     * Its string is "canceled", which differs from the constant name Cancel.
     */
    Cancel(12, "canceled"),
    Acknowledged(13, "acknowledged"),
    AttemptStart(14, "attempt_start"),
    Muted(15, "muted"),
    Unmuted(16, "unmuted")
}
