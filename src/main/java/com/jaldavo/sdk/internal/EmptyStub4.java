/*
 * Declares an empty final class with no fields, methods or explicit constructor.
 */
package com.jaldavo.sdk.internal;

public final class EmptyStub4 {
}
