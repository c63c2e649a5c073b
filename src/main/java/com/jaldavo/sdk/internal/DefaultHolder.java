/*
 * Empty class with no fields or methods, so it holds no state.
 */
package com.jaldavo.sdk.internal;

public class DefaultHolder {}
