/*
 * Declares an abstract class with no fields or methods of its own.
 */
package com.jaldavo.sdk.internal;

public abstract class BaseEntity {}
