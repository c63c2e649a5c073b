package com.jaldavo.sdk.internal;

/**
 * Declares nothing, so there is nothing here to depend on.
 */
public final class EmptyShell {
}
