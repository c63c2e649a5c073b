package com.jaldavo.sdk.internal;

/**
 * 实现 {@link Marker} 的空标记类。
 */
public final class BoostMarker implements Marker {
}
