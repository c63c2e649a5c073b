package com.jaldavo.sdk.internal;

public final class EmptyMarker {
}
