package com.jaldavo.sdk.internal;

public final class MarkerImpl implements MarkerInterface4 {
}
