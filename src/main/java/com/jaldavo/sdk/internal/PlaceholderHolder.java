/*
 * Declares an empty final class with no members.
 */
package com.jaldavo.sdk.internal;

public final class PlaceholderHolder {

}
