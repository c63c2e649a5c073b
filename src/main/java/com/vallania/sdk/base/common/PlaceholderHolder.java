/*
 * Declares an empty final class with no fields or methods of its own.
 */
package com.vallania.sdk.base.common;

public final class PlaceholderHolder {
}
