/*
 * Declares an empty final class with no constants or methods.
 */
package com.jaldavo.sdk.internal;

public final class Constants {
}
