/*
 * Names three kinds of ad: static, video and rewarded.
 */
package com.jaldavo.sdk.internal;

public enum AdType {
    Static,
    Video,
    Rewarded
}
