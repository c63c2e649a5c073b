/*
 * An empty final class that declares no fields, methods or constructor.
 */
package com.jaldavo.sdk.internal;

public final class EmptyHolder22 {
}
