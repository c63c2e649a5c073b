/*
 * An empty public class with no fields, methods or declared constructors.
 */
package com.jaldavo.sdk.internal;

public class EmptyConfig2 {
}
