/*
 * An empty final class that declares no fields, methods or state.
 */
package com.jaldavo.sdk.internal;

public final class EmptyPlaceholder6 {
}
